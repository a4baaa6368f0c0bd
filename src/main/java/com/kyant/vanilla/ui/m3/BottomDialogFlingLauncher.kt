/*
 * Wraps a release velocity as a fire-and-forget call to animateBottomDialog, so a plain (Float) ->
 * Unit callback can start this suspending animation.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the bottom dialog animation in [scope] with the release velocity. */
internal class BottomDialogFlingLauncher(
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val navState: NavState,
    private val dragHeight: Float,
) : (Float) -> Unit {
    override fun invoke(velocity: Float) {
        // launch returns at once, so invoke never waits for the animation.
        scope.launch {
            animateBottomDialog(animatable, velocity, navState, dragHeight)
        }
    }
}
