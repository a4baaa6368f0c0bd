/*
 * Applies one drag delta by snapping the offset. The offset moves by the full delta while the
 * result stays at or above 0; otherwise it moves by only the square root of the delta's size.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun Animatable<Float, AnimationVector1D>.dragBottomDialog(it: Float) {
        val dragOffset = this
        if (!(dragOffset.value - it >= 0f)) {
            // Past the resting position the drag is damped
            val animatable = dragOffset
            // Example: value 2 and delta 16 give 2 - 4 = -2, so the whole delta is damped, not
            // just the part past 0.
            animatable.snapTo(
                targetValue = animatable.value - Math.signum(it) * Math.sqrt(
                    Math.abs(
                        it
                    ).toDouble()
                )
                    .toFloat()
            )
        } else {
            dragOffset.snapTo(targetValue = dragOffset.value - it)
        }
}
