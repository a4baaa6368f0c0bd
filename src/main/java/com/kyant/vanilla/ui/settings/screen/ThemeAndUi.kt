/*
 * Shows the theme and UI settings page under a top bar whose back button pops the back stack, and
 * adds an extension that opens it by route.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn

/**
 * Links to the theme pages (palette, key colour) and the UI pages (now playing, lyrics).
 */
@Composable
fun ThemeAndUi(navController: NavHostController) {
    TopBarScrollableColumn(
        title = stringResource(R.string.theme_and_ui),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SharedSettingsSlots.backIcon)
        }
    ) {
        SettingsListContent(navController, 2).invoke(this)
    }
}

/**
 * This opens the page by the literal route "ThemeAndUi", which resolves only if the navigation
 * graph registers the same string.
 */
fun NavHostController.navigateThemeAndUi() = navigate("ThemeAndUi")
