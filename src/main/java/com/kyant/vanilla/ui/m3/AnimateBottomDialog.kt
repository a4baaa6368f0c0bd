/*
 * Settles the dialog after a drag ends. The choice depends on the sign of the offset and the fling
 * velocity. A negative offset springs back to 0. With zero velocity, the dialog hides once the
 * offset passes half of dragHeight and springs back otherwise. A negative velocity hides it. A
 * positive velocity springs back, starting at the reversed velocity. Every spring uses stiffness
 * 400.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun animateBottomDialog(
    dragOffset: Animatable<Float, AnimationVector1D>,
    velocity: Float,
    state: NavState,
    dragHeight: Float
) {
        if (dragOffset.value < 0f) {
            dragOffset.animateTo(
                targetValue = 0f,
                animationSpec = spring(stiffness = 400f),
                initialVelocity = if (velocity > 0f) {
                    // Example: velocity 100 gives 0.5 / 10 = 0.05, so a faster fling starts the
                    // return more slowly, not faster.
                    0.5f / Math.sqrt(velocity.toDouble()).toFloat()
                } else {
                    0f
                }
            )
            return
        }
        if (velocity == 0f) {
            // Dismiss when dragged past half of the drag height, otherwise settle back
            val settleTarget = if (dragOffset.value / dragHeight > 0.5f) {
                state.hide()
                return
            } else {
                0f
            }
            dragOffset.animateTo(
                targetValue = settleTarget,
                animationSpec = spring(stiffness = 400f)
            )
            return
        }
        if (velocity < 0f) {
            state.hide()
            return
        }
        dragOffset.animateTo(
            targetValue = 0f,
            animationSpec = spring(stiffness = 400f),
            initialVelocity = -velocity
        )
}
