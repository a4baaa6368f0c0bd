package com.kyant.vanilla.data.permission

import android.Manifest
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A permission the setup asks for. [permission] is the platform name on this device, or null where
 * the device needs none; [isGranted] is refreshed by PermissionManager.
 */
enum class Permission(
    @JvmField val permission: String?,
    @JvmField val optional: Boolean
) {
    AUDIO(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
        else Manifest.permission.READ_EXTERNAL_STORAGE,
        false
    ),
    FILES(
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) Manifest.permission.WRITE_EXTERNAL_STORAGE else null,
        true
    ),
    NOTIFICATION(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else null,
        true
    );

    @JvmField
    val isGranted: MutableState<Boolean> = mutableStateOf(false)
}
