/*
 * Adapts a MutableFloatState into a (Float) -> Unit callback that stores each value unclamped.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.runtime.MutableFloatState

internal class CollapsedFractionSetter(
    private val collapsedFraction: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        collapsedFraction.floatValue = value
    }
}
