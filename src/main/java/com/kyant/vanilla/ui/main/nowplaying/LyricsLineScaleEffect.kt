/*
 * Shrinks or restores one lyric line's scale according to whether it is the current line.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun lyricsLineScaleEffect(
    scale: Animatable<Float, AnimationVector1D>,
    scaleAnimation: SpringSpec<Float>,
    isScaleAnimationLocked: MutableState<Boolean>,
    isCurrentLine: State<Boolean>,
) {
    if (isScaleAnimationLocked.value) {
        // A locked run jumps straight to the shrunken size without animating and clears the lock
        // for later runs.
        scale.snapTo(0.92f)
        isScaleAnimationLocked.value = false
    } else if (!isCurrentLine.value) {
        scale.animateTo(0.92f, scaleAnimation)
    } else {
        // The current line waits 75 ms before growing back to full size.
        delay(75)
        scale.animateTo(1f, scaleAnimation)
    }
}
