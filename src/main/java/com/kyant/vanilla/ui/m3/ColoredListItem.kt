/*
 * Wraps ColoredListItemContent in a clickable, padded full-width row. A disabled row fades as a
 * whole through layer alpha.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A list row led by [icon] in a circle tinted toward [containerColor] (see ColoredListItemContent).
 */
@Composable
fun ColoredListItem(
    headline: String,
    icon: ImageVector,
    containerColor: Color,
    supporting: String? = null,
    onClick: () -> Unit,
    enabled: Boolean = true,
    splitAction: Boolean = false,
    end: (@Composable () -> Unit)? = null,
) {
    // Alpha comes after clickable, so the ripple fades too: 0.38 when disabled.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.38f)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The trailing () invokes what ColoredListItemContent returns, with this RowScope passed
        // first.
        ColoredListItemContent(this, containerColor, splitAction, end, icon, headline, supporting)()
    }
}
