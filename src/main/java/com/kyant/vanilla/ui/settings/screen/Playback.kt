/*
 * Builds the playback settings screen: a top bar whose back button pops the stack, above list
 * content built by SettingsListContent.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn

/**
 * Audio focus, the link to AudioFX, and auto play.
 */
@Composable
fun Playback(navController: NavHostController) {
    TopBarScrollableColumn(
        title = stringResource(R.string.playback),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(7).content)
        }
    ) {
        // The column's receiver is passed on as `this`, so the rows are emitted inside this
        // scrollable column.
        SettingsListContent(navController, 1).invoke(this)
    }
}

/**
 * The route must match the registered destination.
 */
fun NavHostController.navigatePlayback() = navigate("Playback")
