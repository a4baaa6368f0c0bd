/*
 * Passes every argument unchanged to Chip and adds no logic of its own; unlike Chip, the caller
 * must always supply a modifier.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
internal fun ChipSelectedContent(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    icon: ImageVector,
    modifier: Modifier,
) {
    Chip(
        selected = selected,
        onClick = onClick,
        label = label,
        icon = icon,
        modifier = modifier
    )
}
