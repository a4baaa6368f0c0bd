package com.kyant.vanilla.ui.main.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

// Re-invokes one of the setting tiles with the same arguments; variant selects which one.
@Composable
inline fun RowScope.SettingTileRestart(
    variant: Int,
    noinline onClick: () -> Unit,
    label: String,
    icon: ImageVector,
    modifier: Modifier,
    selected: Boolean
) {
    // Variant 0 uses the overload that takes selected first; any variant other than 0 or 1 uses
    // the onClick-first SettingTile.
    when (variant) {
        0 -> SettingTile(selected, onClick, label, icon, modifier)
        1 -> SettingSquareTile(onClick, label, icon, modifier, selected)
        else -> SettingTile(onClick, label, icon, modifier, selected)
    }
}
