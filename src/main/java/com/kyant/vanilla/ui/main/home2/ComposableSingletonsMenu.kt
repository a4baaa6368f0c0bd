package com.kyant.vanilla.ui.main.home2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$MenuKt` {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        playQueue()
    }

    /**
     * Receives the AnimatedContent target state and shows a spinner for true or a refresh icon for
     * false.
     */
    @JvmField
    val lambda_2: @Composable AnimatedContentScope.(Boolean) -> Unit = { isRefreshing ->
        Content(isRefreshing)
    }

    @JvmField
    val lambda_3: @Composable () -> Unit = {
        refresh()
    }

    @JvmField
    val lambda_4: @Composable () -> Unit = {
        settings()
    }
}
