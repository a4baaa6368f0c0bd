/*
 * Hides each selected song in list order, then empties the selection so nothing stays selected.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.song.hide

suspend fun hideSelectedSongs(selectedSongs: SnapshotStateList<Song>) {
    for (song in selectedSongs) {
        song.hide()
    }
    selectedSongs.clear()
}
