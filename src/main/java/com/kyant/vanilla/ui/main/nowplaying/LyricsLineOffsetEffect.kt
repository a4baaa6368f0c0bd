/*
 * Runs once per lyric line and chooses between skipping a locked run, starting the offset-follow
 * and scroll animations, or resetting the offset.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.lyricsLineOffsetEffect(
    index: Int,
    state: LazyListState,
    animationDelay: Long,
    offset: Animatable<Float, AnimationVector1D>,
    isOffsetAnimationLocked: MutableState<Boolean>,
    currentLine: State<Int>,
    currentLineVisible: State<Boolean>,
    isBlankLine: State<Boolean>,
    animation: SpringSpec<Float>,
    targetOffset: MutableFloatState,
) {
    // The lock suppresses only one run and then clears itself, so the next run is evaluated
    // normally.
    if (isOffsetAnimationLocked.value) {
        isOffsetAnimationLocked.value = false
    } else if (
        index >= currentLine.value &&
        state.canScrollForward &&
        currentLineVisible.value &&
        !isBlankLine.value
    ) {
        // Both children run concurrently in the receiver scope after the delay, and this function
        // returns without waiting for them.
        delay(animationDelay)
        launch { offset.followTargetOffset(animation, targetOffset) }
        launch { state.scrollLyricsToLine(index, currentLine, targetOffset) }
    } else {
        // Applies to lines before the current one, to lists that cannot scroll further and to
        // blank or hidden current lines.
        offset.snapTo(0f)
    }
}
