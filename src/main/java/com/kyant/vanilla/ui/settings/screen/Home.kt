/*
 * Shows the settings start page: a scrolling list of coloured entries, each opening a settings
 * page through a navigation extension on the same controller. The back button does not pop the
 * stack. It calls `ContextAction(3, context)`, which reaches the `else` branch and finishes the
 * hosting Activity.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.LibraryMusic
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.PlayCircleOutline
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.ColoredListItem
import com.kyant.vanilla.ui.m3.TopAppBarLayout

/**
 * The settings start page: the list of pages. Its back arrow closes the settings.
 */
@Composable
fun Home(navController: NavHostController) {
    // The context is read during composition for the back button's callback below.
    val context = LocalContext.current
    // Because `ContextAction(3, ...)` casts the context to Activity, the back button crashes
    // unless this page is hosted directly in an Activity context.
    TopAppBarLayout(
        title = { SettingsSectionContent(0)(it) },
        navigationIcon = {
            IconButton(onClick = { ContextAction(3, context)() }, content = SettingsSlot(0).content)
        }
    ) {
        // `rememberScrollState` keeps the scroll position across recompositions while the page
        // stays in the composition.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // The container colours are fixed ARGB values and do not follow the theme or dark
            // mode.
            ColoredListItem(
                headline = stringResource(R.string.theme_and_ui),
                icon = Icons.Outlined.Palette,
                containerColor = Color(0xFFFB8C00),
                supporting = stringResource(R.string.theme_and_ui_desc),
                onClick = navController::navigateThemeAndUi
            )
            // The callable reference is bound to this controller, so a tap navigates on the same
            // controller that hosts the page.
            ColoredListItem(
                headline = stringResource(R.string.playback),
                icon = Icons.Outlined.PlayCircleOutline,
                containerColor = Color(0xFF43A047),
                supporting = stringResource(R.string.playback_desc),
                onClick = navController::navigatePlayback
            )
            // Each item opens its page by calling its navigation extension with no arguments.
            ColoredListItem(
                headline = stringResource(R.string.media_store),
                icon = Icons.Outlined.LibraryMusic,
                containerColor = Color(0xFF5E35B1),
                supporting = stringResource(R.string.media_store_desc),
                onClick = navController::navigateMediaStore
            )
            // This entry has no supporting text, so it shows only its headline.
            ColoredListItem(
                headline = stringResource(R.string.about),
                icon = Icons.Outlined.Info,
                containerColor = Color(0xFF546E7A),
                onClick = navController::navigateAbout
            )
        }
    }
}
