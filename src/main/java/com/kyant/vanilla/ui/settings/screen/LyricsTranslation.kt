/*
 * Shows the lyrics translation page. The back button pops the back stack, and the choices come
 * from `SettingsSectionContent` section 10.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn

/**
 * How translated lyrics show: none, only the translation, both, or on the current line.
 */
@Composable
fun LyricsTranslation(navController: NavHostController) {
    TopBarScrollableColumn(
        title = stringResource(R.string.lyrics_translation),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(9).content)
        }
    ) {
        // The section renders into this scrolling column through the receiver scope.
        SettingsSectionContent(10)(this)
    }
}

/**
 * The function name differs from its route: it navigates to "LyricsTranslation".
 */
fun NavHostController.navigateTranslationLyrics() = navigate("LyricsTranslation")
