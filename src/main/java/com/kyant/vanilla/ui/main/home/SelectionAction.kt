/*
 * Wraps a selection in a callable. Depending on classId, it either returns a copy of the selected
 * songs or hands a copy to the add-to-playlist dialog and clears the selection.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.MainNavigator

class SelectionAction(
    private val selectedSongs: SnapshotStateList<Song>,
    private val classId: Int
) : () -> Any {
    // Ids 1, 3 and 4 provide the selected songs; the others open the add-to-playlist dialog
    override operator fun invoke(): Any = when (classId) {
        1, 3, 4 -> songs()
        else -> {
            addToPlaylistAndClear()
            Unit
        }
    }

    fun songs(): List<Song> = selectedSongs.toList()

    fun addToPlaylistAndClear() {
        val songsProviderId = when (classId) {
            0 -> 3
            2 -> 1
            else -> 4
        }
        // Because the copy is made before clear, the dialog keeps its songs. For example, five
        // songs selected with id 0 become a provider with id 3 that still returns all five.
        MainNavigator.addToPlaylistDialog.show(SelectionAction(selectedSongs.toMutableStateList(), songsProviderId)::songs)
        selectedSongs.clear()
    }
}
