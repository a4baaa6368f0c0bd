package com.kyant.vanilla.ui.settings.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn

/**
 * Where the key colour comes from (system, album art, a custom swatch) and content-based colours.
 */
@Composable
fun KeyColor(navController: NavHostController) {
    TopBarScrollableColumn(
        title = stringResource(R.string.key_color),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(2).content)
        }
    ) {
        SettingsSectionContent(9)(this)
    }
}

fun NavHostController.navigateKeyColor() = navigate("KeyColor")
