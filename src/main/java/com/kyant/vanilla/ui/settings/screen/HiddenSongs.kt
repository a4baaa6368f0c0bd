/*
 * Shows the hidden songs page. Its back button pops the back stack, and the body comes from
 * `SettingsSectionContent`.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn

/**
 * The songs hidden from the library, each with a button that shows it again.
 */
@Composable
fun HiddenSongs(navController: NavHostController) {
    TopBarScrollableColumn(
        title = stringResource(R.string.hidden_songs),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(7).content)
        }
    ) {
        // The section content is a function of the column scope, and it is called with this scope
        // to place its items.
        SettingsSectionContent(8)(this)
    }
}

/**
 * The navigation uses the route string "HiddenSongs".
 */
fun NavHostController.navigateHiddenSongs() = navigate("HiddenSongs")
