/*
 * Waits 300 ms, then hides home via isHomeVisible.
 */
package com.kyant.vanilla.ui.main

import com.kyant.vanilla.ui.main.home.HomeState
import kotlinx.coroutines.delay

internal suspend fun hideHomeAfterDelay(state: HomeState) {
    delay(300)
    state.isHomeVisible = false
}
