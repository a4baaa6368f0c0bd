/*
 * Wraps a MathUtils.ListDivider call as a (Composer, Int) function over the captured short,
 * changed and default values.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.kyant.m3color.utils.MathUtils

class ListDividerLambda(
    private val changed: Int,
    private val default: Int,
    private val short: Boolean
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Ignores p2, and sets the lowest bit of changed before updateChangedFlags.
        MathUtils.ListDivider(short, p1, updateChangedFlags(changed or 1), default)
    }
}
