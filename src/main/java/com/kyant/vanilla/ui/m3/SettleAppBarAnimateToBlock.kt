/*
 * Adapts a (Float) -> Unit callback into a per-frame animation block that passes each frame's
 * animated value to it unchanged.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D

internal class SettleAppBarAnimateToBlock(
    private val onCollapsedFractionChanged: (Float) -> Unit,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(scope: AnimationScope<Float, AnimationVector1D>) {
        onCollapsedFractionChanged(scope.value)
    }
}
