package com.kyant.vanilla.ui.m3

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Ref

internal class SettleAppBarDecayBlock(
    private val lastValue: Ref.FloatRef,
    private val onCollapsedFractionChanged: (Float) -> Unit,
    private val collapsedFraction: Float,
    private val collapsedHeight: Float,
    private val remainingVelocity: Ref.FloatRef,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    /**
     * Runs on every decay frame. The fraction passed on is always clamped to 0..1.
     */
    override fun invoke(scope: AnimationScope<Float, AnimationVector1D>) {
        val currentValue = scope.value
        val deltaRaw = currentValue - lastValue.element
        // The decay starts at 0, so its value is the whole distance travelled since the fling.
        val lastFraction = (collapsedFraction - (lastValue.element / collapsedHeight)).coerceIn(0.0f, 1.0f)
        val currentFraction = (collapsedFraction - (currentValue / collapsedHeight)).coerceIn(0.0f, 1.0f)
        onCollapsedFractionChanged(currentFraction)
        
        // The part of this frame's delta that the bar took, in pixels; clamping drops the rest.
        val toState = (lastFraction - currentFraction) * collapsedHeight
        
        // These are shared refs, so the caller can read the last value and velocity after the
        // decay ends or is cancelled.
        lastValue.element = scope.value
        remainingVelocity.element = scope.velocity
        
        val deltaToState = deltaRaw - toState
        if (Math.abs(deltaToState) > 0.5f) {
            scope.cancelAnimation()
        }
    }
}
