/*
 * Holds fixed slot lambdas for the main layout's regions. Each lambda renders one composable, such
 * as the main content, the play queue, the settings, or Voyager's current navigator screen.
 */
package com.kyant.vanilla.ui.main

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.CurrentScreen

internal val mainContentSlot: @Composable () -> Unit = {
    MainContent()
}

internal val currentScreenSlot: @Composable () -> Unit = {
    CurrentScreen()
}

internal val playQueueSlot: @Composable () -> Unit = {
    PlayQueue()
}

internal val playerSettingsSlot: @Composable () -> Unit = {
    PlayerSettings()
}

internal val settingsContentSlot: @Composable () -> Unit = {
    SettingsContent()
}
