/*
 * Moves a pager to its second page at once, without animation.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.pager.PagerState

/**
 * Page indexes start at zero, so index 1 is the second page; the call suspends until the scroll
 * finishes.
 */
internal suspend fun scrollToSecondPage(pagerState: PagerState) {
    pagerState.scrollToPage(1)
}
