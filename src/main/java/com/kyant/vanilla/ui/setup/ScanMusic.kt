/*
 * Shows the setup step where the user may add extra folders to scan for music, then runs or skips
 * the scan before going on. The folder picker hands its result to MediaStoreManager. The list is
 * drawn from MediaStoreManager.extraScanFolders, with a remove button on each entry. A saveable
 * scanned flag drives the bottom row: AnimatedContent swaps its content when the flag changes, and
 * the content built by ScanMusicContent gets that same flag, onNext and the context.
 */
package com.kyant.vanilla.ui.setup

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.source.MediaStoreManager

@Composable
fun ScanMusic(onNext: () -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    // True once a scan has finished or the user has skipped it.
    val scanned = rememberSaveable { mutableStateOf(false) }
    // A picked folder is kept as an extra folder that the full scan also reads.
    val folderLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) {
        // OpenDocumentTree hands this callback a null Uri when the user backs out of the picker,
        // and that value is passed on unchanged.
        MediaStoreManager.addExtraScanFolder(context, it)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(16.dp)
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Rounded.ArrowBack, stringResource(R.string.back))
        }
        Text(
            text = stringResource(R.string.scan_music__title),
            modifier = Modifier.padding(8.dp),
            style = MaterialTheme.typography.displaySmall
        )
        // Weight 1 lets the description and the folder list scroll in the space between the header
        // and the bottom row.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.scan_music__desc),
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = stringResource(R.string.scan_music__extra_folders),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            // The list is read from MediaStoreManager each time this block composes. Each row's
            // close button gets its own ExtraFolderRemover for that folder.
            MediaStoreManager.extraScanFolders.forEach { folder ->
                ListItem(
                    headlineContent = FolderItemText(folder, 0).content,
                    supportingContent = FolderItemText(folder, 1).content,
                    trailingContent = {
                        IconButton(onClick = ExtraFolderRemover(folder)) {
                            Icon(Icons.Rounded.Close, null)
                        }
                    }
                )
            }
            // launch(null) opens the system folder picker with no starting location. The chosen
            // folder comes back through folderLauncher above.
            ListItem(
                headlineContent = { Text(stringResource(R.string.scan_music__add_folder)) },
                modifier = Modifier.clickable { folderLauncher.launch(null) },
                leadingContent = { Icon(Icons.Rounded.Add, null) }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // targetState reads the flag's current value, so this row recomposes when the scan
            // finishes or is skipped. The flag is kept with rememberSaveable, so it survives
            // configuration changes and a finished scan is not offered again after rotation.
            AnimatedContent(
                targetState = scanned.value,
                content = ScanMusicContent(scanned, onNext, context).content
            )
        }
    }
}
