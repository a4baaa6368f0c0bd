/*
 * Launches the permission request for one Permission through the manager's permissionLauncher, and
 * both classId branches do the same thing.
 */
package com.kyant.vanilla.ui.setup

import com.kyant.vanilla.data.permission.Permission
import com.kyant.vanilla.data.permission.PermissionManager
import kotlin.jvm.internal.Lambda

class PermissionRequest(
    private val permissionManager: PermissionManager,
    private val permission: Permission,
    private val classId: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (classId) {
            1 -> {
                // When permission.permission is null, the elvis return exits invoke without
                // launching. Otherwise a one-element array is passed.
                permissionManager.permissionLauncher.launch(arrayOf(permission.permission ?: return))
            }
            else -> {
                permissionManager.permissionLauncher.launch(arrayOf(permission.permission ?: return))
            }
        }
    }
}
