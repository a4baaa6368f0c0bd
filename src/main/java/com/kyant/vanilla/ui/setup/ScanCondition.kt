package com.kyant.vanilla.ui.setup

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

// func 0 reads a Boolean "scanned" state, any other func reads a permission map
internal class ScanCondition(
    private val state: PagerState,
    private val scanned: MutableState<*>,
    private val func: Int
) : () -> Boolean {
    /**
     * True on page 1 while any permission is denied, or on page 2 before a scan completes.
     */
    override fun invoke(): Boolean =
        when (func) {
            // The cast depends on func; the other state type throws ClassCastException.
            0 -> state.currentPage == 2 && (scanned.value as Boolean).not()
            else -> state.currentPage == 1 && (scanned.value as Map<*, *>).values.any { !(it as Boolean) }
        }
}
