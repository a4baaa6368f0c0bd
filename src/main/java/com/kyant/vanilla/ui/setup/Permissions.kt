/*
 * Shows the setup step that lists the app's required and optional permissions and holds the user
 * until every required one is granted. It gets a permission manager, reads its two lists once per
 * manager, and renders each entry as a tappable row whose click asks for that single permission
 * through PermissionRequest. The bottom button is worked out again on each composition from the
 * grant state of the required entries. While any of them is missing, the button asks for all of
 * them at once; once all are granted, it calls onNext. onBack is wired only to the arrow at the
 * top.
 */
package com.kyant.vanilla.ui.setup

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.permission.Permission
import com.kyant.vanilla.data.permission.rememberPermissionManager

@Composable
fun Permissions(onNext: () -> Unit, onBack: () -> Unit) {
    val permissionManager = rememberPermissionManager()
    // Both lists are cached per manager instance, so recompositions reuse them and only a new
    // manager yields new lists. The Grant button below does not use this cache and reads
    // requiredPermissions from the manager directly.
    val requiredPermissions = remember(permissionManager) { permissionManager.requiredPermissions }
    val optionalPermissions = remember(permissionManager) { permissionManager.optionalPermissions }
    // Only the required permissions hold the user here; the optional ones may be left denied.
    val granted = requiredPermissions.all { it.isGranted.value }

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
            text = stringResource(R.string.permissions__title),
            modifier = Modifier.padding(8.dp),
            style = MaterialTheme.typography.displaySmall
        )
        // Weight 1 gives the scrolling list all the height left over after the header and the
        // button row, which keeps the row pinned at the bottom however long the list grows.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Only rows before the last one get a divider. With three permissions, indices 0 and 1
            // draw one, and index 2, which equals lastIndex, does not.
            requiredPermissions.forEachIndexed { index, permission ->
                PermissionItem(
                    permission = permission,
                    onClick = PermissionRequest(permissionManager, permission, 0),
                    divider = index < requiredPermissions.lastIndex
                )
            }
            // The optional heading and its rows are skipped when the manager reports no optional
            // permissions, so no empty section appears.
            if (optionalPermissions.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.permissions__optional),
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall
                )
                optionalPermissions.forEachIndexed { index, permission ->
                    PermissionItem(
                        permission = permission,
                        onClick = PermissionRequest(permissionManager, permission, 1),
                        divider = index < optionalPermissions.lastIndex
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // With an empty required list, all returns true and Next shows at once. The Grant
            // click leaves out entries whose permission string is null, just as PermissionRequest
            // skips them for single rows.
            AnimatedContent(targetState = granted) { granted ->
                if (!granted) {
                    // Asks for every required permission again instead of going on.
                    Button(
                        onClick = {
                            permissionManager.permissionLauncher.launch(
                                permissionManager.requiredPermissions.mapNotNull { it.permission }.toTypedArray()
                            )
                        },
                        modifier = Modifier.height(48.dp)
                    ) {
                        Text(stringResource(R.string.permissions__grant))
                    }
                } else {
                    Button(
                        onClick = onNext,
                        modifier = Modifier.height(48.dp)
                    ) {
                        Text(stringResource(R.string.setup__next))
                    }
                }
            }
        }
    }
}

@Composable
fun PermissionItem(permission: Permission, onClick: () -> Unit, divider: Boolean) {
    Column {
        // All four slots are built from the same permission and differ only by the index passed to
        // PermissionItemSlot. The click is set on the whole row, not on a single slot.
        ListItem(
            headlineContent = PermissionItemSlot(permission, 0).content,
            modifier = Modifier.clickable(onClick = onClick),
            supportingContent = PermissionItemSlot(permission, 1).content,
            leadingContent = PermissionItemSlot(permission, 2).content,
            trailingContent = PermissionItemSlot(permission, 3).content
        )
        if (divider) {
            HorizontalDivider(Modifier.padding(start = 56.dp))
        }
    }
}
