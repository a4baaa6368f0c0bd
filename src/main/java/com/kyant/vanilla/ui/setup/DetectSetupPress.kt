/*
 * Drives the setup pager from one press handler: each press checks its conditions in a fixed
 * priority order (missing permissions, then a pending scan, then remaining pages) and performs
 * only the first action that matches. On the last step it writes a marker file and closes the
 * activity.
 */
package com.kyant.vanilla.ui.setup

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import com.kyant.vanilla.data.MediaStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun PointerInputScope.detectSetupPress(
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    context: Context,
    scope: CoroutineScope,
    arePermissionsShouldBeGranted: State<Boolean>,
    permissions: MutableState<Map<String, Boolean>>,
    isShouldScan: State<Boolean>,
    scanning: MutableState<Boolean>,
    scanned: MutableState<Boolean>,
    isShouldFinish: State<Boolean>,
    state: PagerState
): Unit = detectTapGestures(
    onPress = {
        if (arePermissionsShouldBeGranted.value) {
            // Requests every permission named in the map's keys; the grant results arrive through
            // the launcher's registered callback, not in this handler.
            permissionLauncher.launch(permissions.value.keys.toTypedArray())
        } else if (isShouldScan.value) {
            if (scanning.value.not()) {
                // The flag is set before the scan starts, so presses made while it runs start no
                // second scan; the completion callback clears it and marks the scan as done.
                scanning.value = true
                MediaStore.scan(
                    context,
                    {
                        scanning.value = false
                        scanned.value = true
                    }
                )
            }
        } else if (isShouldFinish.value.not()) {
            scope.launch {
                state.animateScrollToPage(state.currentPage + 1)
            }
        } else {
            // Marks the setup as done before leaving
            withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher because creating the file blocks; if the marker
                // already exists, createNewFile leaves it unchanged.
                File("data/data/com.kyant.vanilla/no_backup", "setup").createNewFile()
            }
            (context as Activity).finish()
        }
    }
)
