/*
 * Each function here starts one fraction animation in the given scope without suspending the
 * caller: an eased expand, a spring to 1, or a tween to 0. All three drive the same Animatable, so
 * a later launch cancels an animation that is still running.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchExpand(scope: CoroutineScope, fraction: Animatable<Float, AnimationVector1D>) {
    scope.launch {
        expandFraction(fraction)
    }
}

fun launchSettleOpen(scope: CoroutineScope, fraction: Animatable<Float, AnimationVector1D>) {
    scope.launch {
        fractionToOne(fraction)
    }
}

fun launchTweenToZero(scope: CoroutineScope, fraction: Animatable<Float, AnimationVector1D>) {
    scope.launch {
        fractionToZeroTween(fraction)
    }
}
