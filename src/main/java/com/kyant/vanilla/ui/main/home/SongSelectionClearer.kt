/*
 * Empties the selected song list whenever selection mode is switched off, so the next selection
 * starts empty.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.song.Song

@Composable
fun SongSelectionClearer(
    selectedSongs: SnapshotStateList<Song>,
    isInSelectionMode: MutableState<Boolean>
) {
    // Keyed on the flag, the effect reruns on each change and also on first composition, clearing
    // when the mode starts off.
    LaunchedEffect(isInSelectionMode.value) {
        if (!isInSelectionMode.value) {
            selectedSongs.clear()
        }
    }
}
