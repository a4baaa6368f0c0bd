/*
 * Jumps to page 0 without animation, suspending until the pager applies the jump.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToFirstPage(pagerState: PagerState) {
    pagerState.scrollToPage(page = 0)
}
