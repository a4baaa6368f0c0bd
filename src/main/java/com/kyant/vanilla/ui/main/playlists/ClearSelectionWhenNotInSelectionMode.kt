/*
 * Empties the shared selection once selection mode has been switched off; while it is on, the
 * selection stays untouched.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.song.Song

suspend fun clearSelectionWhenNotInSelectionMode(
    selectedSongs: SnapshotStateList<Song>,
    isInSelectionMode: MutableState<Boolean>
) {
    // An empty selection also passes through here unchanged.
    if (!isInSelectionMode.value) {
        selectedSongs.clear()
    }
}
