/*
 * Shows the status-bar lyrics settings page under a top bar whose back button pops the navigation
 * back stack, and adds an extension for opening that page.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn

/**
 * Floating, Meizu and Xposed status-bar lyrics.
 */
@Composable
fun StatusBarLyrics(navController: NavHostController) {
    // SettingsSlot(5) takes the branch that draws the back arrow with the back string as its
    // content description.
    TopBarScrollableColumn(
        title = stringResource(R.string.status_bar_lyrics),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(5).content)
        }
    ) {
        SettingsSectionContent(17)(this)
    }
}

fun NavHostController.navigateStatusBarLyrics() = navigate("StatusBarLyrics")
