package com.kyant.vanilla.ui.m3

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.runtime.MutableFloatState

/** Settles the app bar after a drag, using the release velocity scaled by the collapsed height. */
internal class SettleAppBarAction(
    private val collapsedFraction: MutableFloatState,
    private val collapsedHeight: Float,
    private val flingAnimationSpec: DecayAnimationSpec<Float>,
    private val snapAnimationSpec: AnimationSpec<Float>,
) {
    suspend operator fun invoke(dragAmount: Float) {
        // Dividing by collapsedHeight converts the pixel drag into fraction units, e.g. 300 over
        // 150 gives 2. A zero height gives infinity or NaN.
        val velocity = dragAmount / collapsedHeight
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
