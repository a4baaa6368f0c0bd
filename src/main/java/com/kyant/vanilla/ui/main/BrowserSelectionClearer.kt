/*
 * Empties the shared selected-song list whenever the selection-mode flag reads false, ignoring the
 * coroutine scope it is handed.
 */
package com.kyant.vanilla.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.browsable.Browsable
import kotlinx.coroutines.CoroutineScope

class BrowserSelectionClearer(
    private val selectedSongs: SnapshotStateList<Browsable>,
    private val isInSelectionModeDelegate: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read at call time, so calling this while selection mode is still on keeps
        // every selection.
        if (!isInSelectionModeDelegate.value) {
            selectedSongs.clear()
        }
    }
}
