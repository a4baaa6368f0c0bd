/*
 * Holds five navigation states shared by the main screens, each created once when the class loads
 * and reached only through these static fields.
 */
package com.kyant.vanilla.ui.main;

import com.kyant.vanilla.ui.m3.NavState;
import com.kyant.vanilla.ui.m3.NavStateWithArg;

public abstract class MainNavigator {
    public static final NavStateWithArg playlist;

    public static final NavStateWithArg addToPlaylistDialog;

    public static final NavState createPlaylistDialog;

    public static final NavStateWithArg editPlaylistDialog;

    public static final NavState playerSettingsDialog;

    static {
        // playlist, addToPlaylistDialog and editPlaylistDialog use NavStateWithArg, while
        // createPlaylistDialog and playerSettingsDialog use the plain NavState.
        playlist = new NavStateWithArg();
        addToPlaylistDialog = new NavStateWithArg();
        createPlaylistDialog = new NavState();
        editPlaylistDialog = new NavStateWithArg();
        playerSettingsDialog = new NavState();
    }
}
