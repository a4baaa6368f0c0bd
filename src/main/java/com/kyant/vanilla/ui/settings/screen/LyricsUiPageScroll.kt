/*
 * Starts a coroutine in the caller's scope that moves the pager. Id 0 goes to the first page, and
 * any other id calls scrollToSecondPage.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@JvmInline
value class LyricsUiPageScroll(private val classId: Int) {

    operator fun invoke(
        scope: CoroutineScope,
        pagerState: PagerState
    ) {
        // Returns at once; the page change happens later when the launched coroutine runs, and it
        // stops if the scope is cancelled.
        when (classId) {
            0 -> scope.launch {
                scrollToFirstPage(pagerState)
            }

            else -> scope.launch {
                scrollToSecondPage(pagerState)
            }
        }
    }
}
