/*
 * Derives the panel's corner shape and its state checks from the current fraction value. Because
 * Animatable.value is backed by snapshot state, callers that read these results in composition or
 * layout update as the fraction animates.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

fun fractionShape(fraction: Animatable<Float, AnimationVector1D>): Shape {
    // Corners flatten only during the last 5% of the expansion
    val progress = if (fraction.value <= 0.95f) 0f else (fraction.value - 0.95f) / (1f - 0.95f)
    // Example: fraction 0.975 gives progress 0.5 and a 14 dp corner radius, while any fraction up
    // to 0.95 keeps the full 28 dp.
    val cornerRadius = lerp(28.dp, 0.dp, progress.coerceAtLeast(0f))
    return RoundedCornerShape(cornerRadius)
}

fun isFullyExpanded(fraction: Animatable<Float, AnimationVector1D>): Boolean {
    // These are exact float comparisons, so they hold only once an animation has ended exactly on
    // the bound or a snap has clamped to it.
    return fraction.value == 1f
}

fun isFullyCollapsed(fraction: Animatable<Float, AnimationVector1D>): Boolean {
    return fraction.value == 0f
}

/**
 * Both bounds are strict, so a fraction that rests exactly at 0 or 1 is not in transition.
 */
fun isInTransition(fraction: Animatable<Float, AnimationVector1D>): Boolean {
    return fraction.value > 0f && fraction.value < 1f
}

fun isPastTenth(fraction: Animatable<Float, AnimationVector1D>): Boolean {
    return fraction.value > 0.1f
}

fun isBelowHalf(fraction: Animatable<Float, AnimationVector1D>): Boolean {
    return fraction.value < 0.5f
}
