package com.kyant.vanilla.ui.settings.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn

/**
 * Links to the lyrics UI, translation and status-bar lyrics pages, and the credit removal switch.
 */
@Composable
fun Lyrics(navController: NavHostController) {
    TopBarScrollableColumn(
        title = stringResource(R.string.lyrics),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(3).content)
        }
    ) {
        SettingsListContent(navController, 0).invoke(this)
    }
}

fun NavHostController.navigateLyrics() = navigate("Lyrics")
