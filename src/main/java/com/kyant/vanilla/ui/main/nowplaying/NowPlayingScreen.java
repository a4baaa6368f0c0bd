/*
 * Four now-playing screens: NowPlaying, Lyrics, Queue and Actions.
 */
package com.kyant.vanilla.ui.main.nowplaying;

public enum NowPlayingScreen {
    NowPlaying, Lyrics, Queue, Actions
}
