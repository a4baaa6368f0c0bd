/*
 * Holds the app-wide playlist list as a list state keyed "playlists", starting empty.
 */
package com.kyant.vanilla.data

import com.kyant.vanilla.datasaver.DataSaverMutableListState
import com.kyant.vanilla.datasaver.dataSaverMutableListStateOf

object PlaylistsState {
    val playlists: DataSaverMutableListState<Playlist> = dataSaverMutableListStateOf("playlists", emptyList<Playlist>())
}
