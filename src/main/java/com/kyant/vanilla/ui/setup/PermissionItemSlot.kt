/*
 * Provides the slot contents for one permission row, chosen by classId: 0 is the title, 1 the
 * description, 2 the icon, and any other value a grant indicator. Strings and icons are picked by
 * an exhaustive when over Permission, so a new enum value needs a case in all three lookups. The
 * indicator reads permission.isGranted as delegated state and animates between a check icon and an
 * empty circle when it changes.
 */
package com.kyant.vanilla.ui.setup

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MusicNote
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Storage
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.permission.Permission

class PermissionItemSlot(
    private val permission: Permission,
    private val classId: Int
) {
    val content: @Composable () -> Unit = {
        when (classId) {
            1 -> {
                val description = stringResource(when (permission) {
                    Permission.AUDIO -> R.string.permissions__audio__desc
                    Permission.FILES -> R.string.permissions__files__desc
                    Permission.NOTIFICATION -> R.string.permissions__notification__desc
                })
                Text(
                    text = description
                )
            }
            0 -> {
                val title = stringResource(when (permission) {
                    Permission.AUDIO -> R.string.permissions__audio
                    Permission.FILES -> R.string.permissions__files
                    Permission.NOTIFICATION -> R.string.permissions__notification
                })
                Text(
                    text = title
                )
            }
            2 -> {
                val iconVector = when (permission) {
                    Permission.AUDIO -> Icons.Outlined.MusicNote
                    Permission.FILES -> Icons.Outlined.Storage
                    Permission.NOTIFICATION -> Icons.Outlined.Notifications
                }
                // A null contentDescription marks the icon as decorative for accessibility
                // services.
                Icon(
                    imageVector = iconVector,
                    contentDescription = null
                )
            }
            else -> {
                // The value is read through the by delegate, so a change in isGranted recomposes
                // this slot and retargets the animation below.
                val granted by permission.isGranted
                // AnimatedContent animates between the two branches whenever granted flips, for
                // example from the empty circle to the check after a grant.
                AnimatedContent(targetState = granted) { target ->
                    if (target) {
                        // Padding of 12dp around a 24dp icon gives a 48dp box.
                        Icon(
                            imageVector = Icons.Rounded.Check,
                            contentDescription = "Granted",
                            modifier = Modifier
                                .padding(12.dp)
                                .size(24.dp)
                        )
                    } else {
                        // The 2dp circular border is drawn outside the 10dp padding, which
                        // surrounds the 20dp size, so the outlined circle is 40dp across.
                        Box(
                            modifier = Modifier
                                .border(
                                    width = 2.dp,
                                    color = LocalContentColor.current,
                                    shape = CircleShape
                                )
                                .padding(10.dp)
                                .size(20.dp)
                        )
                    }
                }
            }
        }
    }
}
