/*
 * Wraps pager navigation in a no-argument function object whose direction and result type are
 * fixed by func at construction. The scroll is launched on scope, so invoke returns before the
 * animation ends.
 */
package com.kyant.vanilla.ui.setup

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// func 0 steps back one page and yields Unit; the others page backward (1, 3)
// or forward (anything else) and report whether paging was possible
internal class PagerAction(
    private val state: PagerState,
    private val scope: CoroutineScope,
    private val func: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (func) {
            0 -> {
                // Guards on the page index rather than canScrollBackward, so nothing is launched
                // on page 0.
                if (state.currentPage > 0) {
                    scope.launch {
                        state.animateScrollToPage(state.currentPage - 1)
                    }
                }
                Unit
            }
            1, 3 -> {
                if (state.canScrollBackward) {
                    scope.launch { state.animateScrollToPage(state.currentPage - 1) }
                    true
                } else {
                    false
                }
            }
            else -> {
                // For example, func 2 on page 3 of 5 launches a scroll to page 4 and returns true.
                if (state.canScrollForward) {
                    scope.launch { state.animateScrollToPage(state.currentPage + 1) }
                    true
                } else {
                    false
                }
            }
        }
    }
}
