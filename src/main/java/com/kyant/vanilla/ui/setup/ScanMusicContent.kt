/*
 * Holds the composable button row for the music-scan step, drawn for a Boolean target state
 * supplied by an AnimatedContent scope. While the target is false it offers skip or scan; once
 * true, it offers rescan or next. Each way of finishing the step sets the shared scanned state to
 * true, either at once when skipping or in the callback that MediaStore.refresh runs after a
 * refresh. onNext can only be reached from the true branch.
 */
package com.kyant.vanilla.ui.setup

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.source.MediaStore

class ScanMusicContent(
    val scanned: MutableState<Boolean>,
    val onNext: () -> Unit,
    val context: Context
) {
    val content: @Composable AnimatedContentScope.(Boolean) -> Unit = { targetState ->
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!targetState) {
                // Skip sets scanned directly without refreshing, and like the scan buttons it is
                // disabled while MediaStore is refreshing.
                TextButton(
                    onClick = { scanned.value = true },
                    modifier = Modifier.height(48.dp),
                    enabled = !MediaStore.isRefreshing,
                    content = { Text(stringResource(R.string.scan_music__skip)) }
                )
                Button(
                    onClick = {
                        MediaStore.refresh(context) {
                            scanned.value = true
                        }
                    },
                    modifier = Modifier.height(48.dp),
                    enabled = !MediaStore.isRefreshing,
                    content = { Text(stringResource(R.string.scan_music__scan)) }
                )
            } else {
                // Rescan makes the same refresh call; scanned is already true here, so its
                // callback leaves the value unchanged.
                TextButton(
                    onClick = {
                        MediaStore.refresh(context) {
                            scanned.value = true
                        }
                    },
                    modifier = Modifier.height(48.dp),
                    enabled = !MediaStore.isRefreshing,
                    content = { Text(stringResource(R.string.scan_music__rescan)) }
                )
                // Next has no enabled check, so it stays clickable even while a rescan is running.
                Button(
                    onClick = onNext,
                    modifier = Modifier.height(48.dp),
                    content = { Text(stringResource(R.string.setup__next)) }
                )
            }
        }
    }
}
