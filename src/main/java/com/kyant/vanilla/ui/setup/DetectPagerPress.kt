/*
 * Turns every press in this pointer area into an animated step back to the previous pager page,
 * launched on the given scope so the detector keeps listening.
 */
package com.kyant.vanilla.ui.setup

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.detectPagerPress(
    scope: CoroutineScope,
    state: PagerState
): Unit = detectTapGestures(
    onPress = {
        scope.launch {
            state.animateScrollToPage(state.currentPage - 1)
        }
    }
)
