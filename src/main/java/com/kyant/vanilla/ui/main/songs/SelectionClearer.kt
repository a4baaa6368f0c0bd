/*
 * Empties the shared selected-song list once selection mode is off, so a later selection starts
 * from nothing.
 */
package com.kyant.vanilla.ui.main.songs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.CoroutineScope

internal class SelectionClearer(
    private val selectedSongs: SnapshotStateList<Song>,
    private val isInSelectionMode: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // While selection mode is on, the current picks are left untouched.
        if (!isInSelectionMode.value) {
            selectedSongs.clear()
        }
    }
}
