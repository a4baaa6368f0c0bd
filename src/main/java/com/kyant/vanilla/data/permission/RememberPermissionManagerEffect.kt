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
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState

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
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    LaunchedEffect(key1 = increment) {
        if (increment > 0) {
            permissionManager.updateGrantedPermissions()
        }
    }
    // Each return to RESUMED bumps the counter, which restarts the effect above and refreshes the
    // granted permissions.
    LaunchedEffect(key1 = lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            increment++
        }
    }
    return permissionManager
}
