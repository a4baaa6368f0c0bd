/*
 * Springs the fraction to 1 with stiffness 400. The tiny visibility threshold keeps the spring
 * running until it is within 0.0001 of its target.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun fractionToOne(fraction: Animatable<Float, AnimationVector1D>) {
    fraction.animateTo(1f, animationSpec = spring(stiffness = 400f, visibilityThreshold = 0.0001f))
}
