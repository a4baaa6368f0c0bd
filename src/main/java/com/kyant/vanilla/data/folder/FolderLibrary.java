/*
 * Loads the saved folder list once, when the class initialises, and exposes it as the static
 * baseFolders state. That state receives the same saver and "folders" key used for loading, and
 * starts empty whenever nothing usable was read.
 */
package com.kyant.vanilla.data.folder;

import com.kyant.vanilla.data.playlist.Playlist$songs$1;
import com.kyant.vanilla.datasaver.DataSaver;
import com.kyant.vanilla.datasaver.DataSaverMutableListState;

import java.util.List;

import kotlin.collections.EmptyList;

public abstract class FolderLibrary {
    public static final DataSaverMutableListState baseFolders;

    static {
        EmptyList emptyList = EmptyList.INSTANCE;
        DataSaver saver = new DataSaver(Playlist$songs$1.INSTANCE$24, Playlist$songs$1.INSTANCE$25);
        List list;
        try {
            // readData already catches its own errors and returns the default, so this catch
            // mainly covers the cast failing when the loaded value is not a List.
            list = (List) saver.readData("folders", emptyList);
        } catch (Exception e) {
            list = emptyList;
        }
        baseFolders = new DataSaverMutableListState(saver, "folders", list);
    }
}
