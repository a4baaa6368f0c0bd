/*
 * Builds the media-store settings screen: a rescan row, switch rows for two scan options, the list
 * of extra scan folders with add and remove controls, and links to two other screens. The folder
 * picker is registered here and handed to MediaStoreManager through a SideEffect. The "Add folder"
 * row then launches it through that shared field rather than through the local value. Each option
 * row toggles by calling a setter with the negation of the value LocalMediaStore holds at the
 * moment of the click.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.FolderOff
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.data.source.LocalMediaStore
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.data.source.MediaStoreManager
import com.kyant.vanilla.ui.m3.CanonicalItem
import com.kyant.vanilla.ui.m3.ColoredListItem
import com.kyant.vanilla.ui.m3.ListDivider
import com.kyant.vanilla.ui.m3.Subtitle
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn
import com.kyant.vanilla.ui.m3.TwoLineListItem
import com.kyant.vanilla.ui.setup.ExtraFolderRemover
import com.kyant.vanilla.ui.setup.FastScanSetter
import com.kyant.vanilla.ui.setup.FilterRingtonesSetter

/**
 * Rescan, the scan options (fast scan, ringtone filter), the extra scan folders, and links to the
 * excluded folders and hidden songs. A changed option takes effect at the next scan.
 */
@Composable
fun MediaStore(navController: NavHostController) {
    // Captured during composition so the picker callback and the rescan action can use it after
    // composition has finished.
    val context = LocalContext.current
    // The folder picker that "Add folder" opens; a picked tree becomes an extra scan folder.
    val folderPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) {
        MediaStoreManager.addExtraScanFolder(context, it)
    }
    // SideEffect runs after every successful composition, so the shared field holds this
    // composition's launcher before any row on the screen can be clicked.
    SideEffect { MediaStoreManager.mediaStoreLauncher = folderPicker }
    TopBarScrollableColumn(
        title = stringResource(R.string.media_store),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(28).content)
        }
    ) {
        // `MediaStore` here resolves to the imported data source, because the composable of the
        // same name has no properties. The row is disabled while a refresh is reported, so a
        // second rescan cannot be started on top of a running one.
        TwoLineListItem(
            headline = stringResource(R.string.rescan),
            supporting = stringResource(R.string.rescan_desc),
            icon = Icons.Outlined.Refresh,
            onClick = { ContextAction(0, context)() },
            enabled = !MediaStore.isRefreshing
        )
        ListDivider()
        // The whole row does the toggling and passes the negated stored value, so fastScan false
        // leads to FastScanSetter(true).
        TwoLineListItem(
            headline = stringResource(R.string.fast_scan),
            supporting = stringResource(R.string.fast_scan_desc),
            icon = Icons.Outlined.Speed,
            onClick = { FastScanSetter(!LocalMediaStore.fastScan) }
        ) {
            // With onCheckedChange null the switch only displays the stored value and handles no
            // taps itself.
            Switch(checked = LocalMediaStore.fastScan, onCheckedChange = null)
        }
        ListDivider()
        TwoLineListItem(
            headline = stringResource(R.string.filter_ringtones),
            supporting = stringResource(R.string.filter_ringtones_desc),
            icon = Icons.Outlined.NotificationsOff,
            onClick = { FilterRingtonesSetter(!LocalMediaStore.filterRingtones) }
        ) {
            // Display only, like the fast-scan switch; the row's onClick flips filterRingtones.
            Switch(checked = LocalMediaStore.filterRingtones, onCheckedChange = null)
        }

        Subtitle(stringResource(R.string.extra_scan_folders))
        // Draws one row per folder in list order; with an empty list only the subtitle and the
        // "Add folder" row appear. Each remove button uses its ExtraFolderRemover instance
        // directly as the click handler.
        MediaStoreManager.extraScanFolders.forEach { folder ->
            CanonicalItem(
                title = { Text(folder.name) },
                subtitle = { Text(folder.path) },
                action = {
                    IconButton(onClick = ExtraFolderRemover(folder)) {
                        Icon(imageVector = Icons.Outlined.FolderOff, contentDescription = null)
                    }
                }
            )
        }
        // launch(null) opens the document-tree picker with no starting location, and the picked
        // tree reaches the callback registered above.
        TwoLineListItem(
            headline = stringResource(R.string.add_folder),
            icon = Icons.Outlined.Add,
            onClick = { MediaStoreManager.mediaStoreLauncher.launch(null) }
        )

        Subtitle(stringResource(R.string.others))
        ColoredListItem(
            headline = stringResource(R.string.excluded_folders),
            icon = Icons.Outlined.FolderOff,
            containerColor = Color(0xFF6D4C41),
            onClick = navController::navigateExcludedFolders
        )
        ColoredListItem(
            headline = stringResource(R.string.hidden_songs),
            icon = Icons.Outlined.VisibilityOff,
            containerColor = Color(0xFF757575),
            onClick = navController::navigateHiddenSongs
        )
    }
}

/**
 * The route must match a destination registered in the nav graph, because navigate throws
 * IllegalArgumentException when no destination matches.
 */
fun NavHostController.navigateMediaStore() = navigate("MediaStore")
