/*
 * Shows the lyrics UI page. The back button pops the back stack, and all controls come from
 * `SettingsSectionContent` section 13.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn

/**
 * Lyrics alignment, blur, a styled preview and the main and translated lyrics text styles.
 */
@Composable
fun LyricsUi(navController: NavHostController) {
    TopBarScrollableColumn(
        title = stringResource(R.string.lyrics_ui),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(18).content)
        }
    ) {
        // The section is invoked with this column scope as its receiver.
        SettingsSectionContent(13)(this)
    }
}

/**
 * The navigation uses the route string "LyricsUi".
 */
fun NavHostController.navigateLyricsUi() = navigate("LyricsUi")
