/*
 * Animates the panel fraction to 1 over 600 ms with a back-style easing curve.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween

/**
 * Suspends until the animation ends, or until another animation started on the same Animatable
 * cancels it.
 */
suspend fun expandFraction(fraction: Animatable<Float, AnimationVector1D>) {
    val easeOutBack = CubicBezierEasing(.34f, 1.26f, .64f, 1f)
    // The 1.26 control point makes the fraction overshoot 1 before it settles.
    fraction.animateTo(1f, animationSpec = tween(durationMillis = 600, easing = easeOutBack))
}
