package com.kyant.vanilla.ui.settings.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn

/**
 * The library's folders, each with a check box that leaves its songs out of the library.
 */
@Composable
fun ExcludedFolders(navController: NavHostController) {
    TopBarScrollableColumn(
        title = stringResource(R.string.excluded_folders),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(7).content)
        }
    ) {
        SettingsSectionContent(6)(this)
    }
}

fun NavHostController.navigateExcludedFolders() = navigate("ExcludedFolders")
