/*
 * Starts a coroutine in the given scope that settles the panel fraction after a drag is released,
 * so a non-suspending drag callback can call it.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun handleDragEnd(
    scope: CoroutineScope,
    velocityY: Float,
    fraction: Animatable<Float, AnimationVector1D>,
    dragHeight: State<Float>
) {
    scope.launch {
        settleFraction(velocityY, fraction, dragHeight)
    }
}
