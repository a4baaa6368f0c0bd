package com.kyant.vanilla.data.permission

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

@Composable
fun rememberPermissionManager(): PermissionManager {
    val context = LocalContext.current
    // This counter starts at 0, so the first effect does not refresh permissions on first
    // composition.
    var increment by remember { mutableIntStateOf(0) }
    // A request's result bumps the counter too, which refreshes the granted permissions.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        increment++
    }
    val permissionManager = remember { PermissionManager(context, permissionLauncher) }
    LaunchedEffect(key1 = increment) {
        if (increment > 0) {
            permissionManager.updateGrantedPermissions()
        }
    }
    // Each return to RESUMED bumps the counter, which restarts the effect above and refreshes the
    // granted permissions.
    // The event is observed, not the composed lifecycle state: a pause and resume with no frame
    // between them leave that state at RESUMED, and an unchanged key would restart nothing.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        increment++
    }
    return permissionManager
}
