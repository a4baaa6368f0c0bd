package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song

class ToggleSelectAllAction(
    private val selectedSongs: SnapshotStateList<Song>,
    private val songs: Browsable,
    private val classId: Int
) : () -> Unit {
    override operator fun invoke() = toggleSelection()

    // Selects every song unless all are already selected, in which case the selection is cleared
    fun toggleSelection() {
        // Only the counts are compared. A partial selection is replaced by the full song list, and
        // only a full count clears it.
        if (selectedSongs.size != songs.songCount) {
            selectedSongs.clear()
            selectedSongs.addAll(songs.songs)
        } else {
            selectedSongs.clear()
        }
    }
}
