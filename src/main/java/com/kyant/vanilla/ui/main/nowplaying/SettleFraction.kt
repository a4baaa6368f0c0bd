/*
 * Decides how the panel finishes after a release. Collapsing uses a tween to 0 whose overshoot and
 * length depend on the fling speed; otherwise the panel springs to 1.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.ui.util.lerp
import kotlin.math.cbrt

suspend fun settleFraction(
    velocityY: Float,
    fraction: Animatable<Float, AnimationVector1D>,
    dragHeight: State<Float>
) {
    // A downward fling, or a release in the lower half, collapses the panel
    if (velocityY > 0 || (velocityY == 0f && fraction.value < 0.5f)) {
        // The cube root dampens speed: velocity 8000 with height 1000 gives 2, a 1.56 control
        // point and 500 ms. A still release gives 0, a 0.44 control point and 700 ms.
        val velocityFraction = cbrt(velocityY / dragHeight.value)
        val easeOutBack = CubicBezierEasing(.34f, lerp(1f, 1.56f, velocityFraction - 1f), .64f, 1f)
        fraction.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = (700 - 100 * velocityFraction).toInt(),
                easing = easeOutBack
            )
        )
    } else {
        // Upward flings, and still releases at or above half, all spring open with the same spec
        // as fractionToOne.
        fraction.animateTo(1f, spring(stiffness = 400f, visibilityThreshold = 0.0001f))
    }
}
