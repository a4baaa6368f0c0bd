/*
 * Maps classId to hiding the selected songs: id 0 hides each song in turn and then clears the list
 * itself, while 1 and every other id call hideSelectedSongs. The work runs in a coroutine on the
 * given scope, so invoke returns before any song is hidden.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.hideSelectedSongs
import com.kyant.vanilla.ui.main.song.hide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchSelectionAction(
    private val scope: CoroutineScope,
    private val selectedSongs: SnapshotStateList<Song>,
    private val classId: Int
) : () -> Unit {
    override operator fun invoke() {
        when (classId) {
            0 -> {
                // Hides every selected song, then clears the selection
                scope.launch {
                    for (song in selectedSongs) {
                        song.hide()
                    }
                    selectedSongs.clear()
                }
            }
            1 -> {
                scope.launch { hideSelectedSongs(selectedSongs) }
            }
            else -> {
                scope.launch { hideSelectedSongs(selectedSongs) }
            }
        }
    }
}
