package com.kyant.vanilla.data.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle

@Composable
fun rememberPermissionManager(
    permissionManager: PermissionManager,
    lifecycleState: Lifecycle.State
) {
    // This counter starts at 0, so the first effect does not refresh permissions on first
    // composition.
    var increment by remember { mutableIntStateOf(0) }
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
}
