/*
 * Replays a menu-style composable with stored selection state, click handler, icon, label,
 * modifier and flag values, exposing it as a (Composer?, Int) -> Unit function.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.kyant.tags.Wav

/**
 * classId 0 renders MenuItem, 1 renders SelectableItem and any other value renders SelectableCard,
 * all given identical arguments.
 */
private class MenuItemContent(val selected: Boolean, val onSelect: () -> Unit, val icon: ImageVector, val label: String, val modifier: Modifier, val changed: Int, val default: Int, val classId: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        when (classId) {
            // Each branch sets the lowest changed bit before Wav.updateChangedFlags and passes
            // default through unchanged.
            0 -> MenuItem(selected, onSelect, icon, label, modifier, p1, Wav.updateChangedFlags(changed or 0b000001), default)
            1 -> SelectableItem(selected, onSelect, icon, label, modifier, p1, Wav.updateChangedFlags(changed or 0b000001), default)
            else -> SelectableCard(selected, onSelect, icon, label, modifier, p1, Wav.updateChangedFlags(changed or 0b000001), default)
        }
    }
}
