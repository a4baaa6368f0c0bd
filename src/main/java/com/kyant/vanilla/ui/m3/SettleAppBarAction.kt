package com.kyant.vanilla.ui.m3

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.runtime.MutableFloatState

/** Settles the app bar after a drag, using the release velocity in pixels, as a fling does. */
internal class SettleAppBarAction(
    private val collapsedFraction: MutableFloatState,
    private val collapsedHeight: Float,
    private val flingAnimationSpec: DecayAnimationSpec<Float>,
    private val snapAnimationSpec: AnimationSpec<Float>,
) {
    suspend operator fun invoke(velocity: Float) {
        val setter = CollapsedFractionSetter(collapsedFraction)

        settleAppBar(
            collapsedFraction.floatValue,
            setter,
            collapsedHeight,
            velocity,
            flingAnimationSpec,
            snapAnimationSpec
        )
    }
}
