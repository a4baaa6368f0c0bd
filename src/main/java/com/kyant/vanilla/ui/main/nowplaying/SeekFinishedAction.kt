package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The progress bar's "seek finished" action as a plain () -> Unit: seeks to the dragged position,
 * launched in scope on each invoke. The seek finishes before targetPosition is cleared, so the
 * dragged value stays in place until then.
 */
internal class SeekFinishedAction(
    private val scope: CoroutineScope,
    private val targetPosition: MutableState<Long?>
) : () -> Unit {
    override fun invoke() {
        targetPosition.value?.let { value ->
            scope.launch {
                seekPlayerPosition(value)
                targetPosition.value = null
            }
        }
    }
}
