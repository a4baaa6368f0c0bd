package com.kyant.vanilla.ui.main.home2

import androidx.compose.runtime.Composable

/**
 * Holds each composable lambda once, so callers reuse a single instance.
 */
object `ComposableSingletons$HomeKt` {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        close()
    }

    @JvmField
    val lambda_2: @Composable () -> Unit = {
        menu()
    }

    @JvmField
    val lambda_3: @Composable () -> Unit = {
        search()
    }
}
