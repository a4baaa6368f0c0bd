/*
 * Moves the panel fraction at once to follow a drag, turning the pixel drag amount into a share of
 * the drag height.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import kotlin.ranges.coerceIn

suspend fun dragFractionSnap(
    fraction: Animatable<Float, AnimationVector1D>,
    dragHeight: State<Float>,
    dragAmount: Float
) {
    // Dragging up (a negative amount) raises the fraction: height 1000, value 0.5 and amount -100
    // give 0.6, and the result is clamped to 0..1.
    fraction.snapTo((fraction.value - dragAmount / dragHeight.value).coerceIn(0f, 1f))
}
