/*
 * Animates the fraction to 0 over 600 ms with the same back easing used for expanding. Because
 * that curve overshoots, the fraction dips below 0 before it settles.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween

suspend fun fractionToZeroTween(fraction: Animatable<Float, AnimationVector1D>) {
    fraction.animateTo(0f, animationSpec = tween(durationMillis = 600, easing = CubicBezierEasing(.34f, 1.26f, .64f, 1f)))
}
