package com.kyant.vanilla.ui.settings

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

/**
 * The settings: its pages on one navigation host, starting at the page list; each page slides in
 * over the one it came from.
 */
@Composable
fun SettingsContent() {
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = "Home",
        enterTransition = { enterSettingsPageTransition() },
        exitTransition = { exitSettingsPageTransition() },
        popEnterTransition = { popEnterSettingsPageTransition() },
        popExitTransition = { popExitSettingsPageTransition() }
    ) {
        settingsContentDestination(navController)
    }
}
