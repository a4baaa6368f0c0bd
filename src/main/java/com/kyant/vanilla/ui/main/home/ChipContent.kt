/*
 * Builds a selectable chip cell and a full-width icon-and-label row from Material 3 pieces. Chip
 * chooses its surface and content colours from selected and passes icon, label and onClick to
 * ChipContent, which lays them out in a fixed-size clickable cell. IconLabelRow stands apart from
 * the chip: a padded row whose icon is always tinted primary.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape

/**
 * The whole 64 by 72 dp cell is the tap area; spacedBy with CenterVertically keeps icon and label
 * 8 dp apart and centres the pair vertically.
 */
@Composable
private fun ChipContent(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .size(64.dp, 72.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        // Full width together with centred alignment centres each wrapped line across the cell.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = label,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * The caller's modifier is applied first, so a clickable passed in also covers the padding.
 */
@Composable
internal fun IconLabelRow(
    modifier: Modifier,
    icon: ImageVector,
    label: String,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint is fixed to primary, unlike the chip icon, which follows the Surface content
        // colour.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Text(
            text = label,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * A page chip: the icon and label cell on a surface that takes the secondary container colour
 * while selected.
 */
@Composable
internal fun Chip(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
) {
    // The two colour pairs switch together; contentColor reaches the icon and text inside
    // ChipContent through the local content colour.
    Surface(
        modifier = modifier,
        shape = SmoothRoundedCornerShape.shape16,
        color = if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainer,
        contentColor = if (selected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurface
    ) {
        ChipContent(icon, label, onClick)
    }
}
