/*
 * Holds the menu-row composables and the refresh indicator as stored lambdas.
 */
package com.kyant.vanilla.ui.main.home2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

object MenuEntries {
    @JvmField
    val playQueueEntry: @Composable () -> Unit = {
        playQueue()
    }

    /**
     * Typed to match the content parameter of AnimatedContent, so it receives the target
     * refreshing flag for each state.
     */
    @JvmField
    val refreshIndicator: @Composable AnimatedContentScope.(Boolean) -> Unit = { isRefreshing ->
        RefreshStatusIcon(isRefreshing)
    }

    @JvmField
    val refreshEntry: @Composable () -> Unit = {
        refresh()
    }

    @JvmField
    val settingsEntry: @Composable () -> Unit = {
        settings()
    }
}
