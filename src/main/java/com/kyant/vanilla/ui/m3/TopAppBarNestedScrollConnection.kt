/*
 * Drives a top app bar's collapsed fraction, held in 0..1, from nested scrolling. Upward scroll
 * raises it before the child scrolls, and leftover or consumed scroll adjusts it afterwards. A
 * fling's leftover vertical velocity goes to settleAppBar. Pixel deltas become fractions by
 * dividing by collapsedHeight.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class TopAppBarNestedScrollConnection(
    private val collapsedHeight: Float,
    private val collapsedFraction: MutableFloatState,
    private val flingAnimationSpec: DecayAnimationSpec<Float>,
    private val snapAnimationSpec: AnimationSpec<Float>,
) : NestedScrollConnection {
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val superConsumed = super.onPostFling(consumed, available)
        // Only vertical velocity is settled; horizontal velocity is ignored.
        val velocity = available.y
        
        val setter = CollapsedFractionSetter(collapsedFraction)
        
        val settled = settleAppBar(
            collapsedFraction.floatValue,
            setter,
            collapsedHeight,
            velocity,
            flingAnimationSpec,
            snapAnimationSpec
        )
        
        return superConsumed + settled
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // This branch runs when neither the available nor the consumed scroll is upward.
        if (!(available.y < 0f || consumed.y < 0f)) {
            if (available.y > 0f) {
                // Leftover downward scroll expands the bar: with height 200 and fraction 0.5, an
                // available 50 gives 0.25.
                collapsedFraction.floatValue = (collapsedFraction.floatValue - available.y / collapsedHeight).coerceIn(0f, 1f)
                return Offset(0f, available.y)
            }
            return Offset.Zero
        }
        
        val oldFraction = collapsedFraction.floatValue
        // Upward (negative) consumed scroll raises the fraction by its size over collapsedHeight.
        collapsedFraction.floatValue = (collapsedFraction.floatValue - consumed.y / collapsedHeight).coerceIn(0f, 1f)
        // Only the change that survives clamping is reported, converted back to pixels in the
        // scroll's direction (a growing fraction is an upward, negative scroll).
        val deltaFraction = collapsedFraction.floatValue - oldFraction
        return Offset(0f, -deltaFraction * collapsedHeight)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Downward scroll goes to the child first, and the bar only expands in onPostScroll.
        if (available.y > 0f) {
            return Offset.Zero
        }
        
        val delta = available.y / collapsedHeight
        val oldFraction = collapsedFraction.floatValue
        // With available -50, height 200 and fraction 0.9, delta is -0.25, so 1.15 clamps to 1.
        collapsedFraction.floatValue = (collapsedFraction.floatValue - delta).coerceIn(0f, 1f)
        // A bar that is already fully collapsed leaves the fraction unchanged, so the child gets
        // the whole scroll.
        val didConsume = oldFraction != collapsedFraction.floatValue
        
        // Only the vertical part is consumed
        return if (didConsume) available.copy(x = 0f) else Offset.Zero
    }
}
