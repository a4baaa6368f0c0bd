/*
 * Draws one tile for a row of choices, with a preview slot above a label. Selection changes only
 * the look, through the container colour and a 2 dp primary border, so the caller owns the
 * selected state and must update it in onClick.
 */
package com.kyant.vanilla.ui.settings.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape

/**
 * A tile of a horizontal choice row: a preview ([content], else [icon]) above [text]; the tile is
 * outlined and tinted while [selected].
 */
@Composable
fun SelectableItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: ImageVector? = null,
    text: String,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
) {
    // With onClick on the Surface, the whole tile is the click target; when not selected the
    // border is null, so there is no outline at all.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = SmoothRoundedCornerShape.shape16,
        color = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh,
        border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The preview box is at least 48 dp each way, so tiles with an icon and tiles with
            // custom content line up at a similar height; larger content makes it grow.
            Box(modifier = Modifier.sizeIn(minWidth = 48.dp, minHeight = 48.dp), contentAlignment = Alignment.Center) {
                // content takes priority over icon when both are given; with neither, the box
                // stays an empty space of at least 48 dp.
                if (content != null) {
                    content()
                } else if (icon != null) {
                    Icon(imageVector = icon, contentDescription = null)
                }
            }
            Text(text = text, style = MaterialTheme.typography.labelLarge)
        }
    }
}
