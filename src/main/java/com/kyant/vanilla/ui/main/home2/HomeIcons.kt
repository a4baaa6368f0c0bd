/*
 * Exposes the close, menu and search icons as stored composable lambdas, so callers can pass one
 * shared instance.
 */
package com.kyant.vanilla.ui.main.home2

import androidx.compose.runtime.Composable

object HomeIcons {
    @JvmField
    val closeIcon: @Composable () -> Unit = {
        close()
    }

    @JvmField
    val menuIcon: @Composable () -> Unit = {
        menu()
    }

    @JvmField
    val searchIcon: @Composable () -> Unit = {
        search()
    }
}
