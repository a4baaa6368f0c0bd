/*
 * Wraps one ColoredListItem call in an object that can be passed as a plain @Composable () ->
 * Unit. The constructor captures all eight arguments, and invoke forwards each one unchanged.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class ColoredListItemRestart(
    private val title: String,
    private val icon: ImageVector,
    private val color: Color,
    private val subtitle: String?,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val splitAction: Boolean,
    private val action: (@Composable () -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The arguments are passed by name, so their order here need not match the constructor.
        ColoredListItem(
            title = title,
            icon = icon,
            color = color,
            subtitle = subtitle,
            onClick = onClick,
            enabled = enabled,
            splitAction = splitAction,
            action = action,
        )
    }
}
