package com.kyant.vanilla.ui.main.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable

/**
 * A menu that pops up over its anchor while visible; a tap outside or Back dismisses it.
 */
@Composable
fun PopupMenu(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    DropdownMenu(
        expanded = visible,
        onDismissRequest = onDismissRequest,
        content = content
    )
}
