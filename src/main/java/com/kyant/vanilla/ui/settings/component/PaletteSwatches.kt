/*
 * Draws six full-width, 24dp-tall, slightly rounded bars from the current Material theme: primary,
 * secondary and tertiary, then their container variants. Because the colors are read from
 * MaterialTheme, the bars follow any theme change.
 */
package com.kyant.vanilla.ui.settings.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape

@Composable
internal fun PaletteSwatches() {
    val colorScheme = MaterialTheme.colorScheme
    val colors = arrayOf(
        colorScheme.primary,
        colorScheme.secondary,
        colorScheme.tertiary,
        colorScheme.primaryContainer,
        colorScheme.secondaryContainer,
        colorScheme.tertiaryContainer,
    )
    // Each Surface goes straight into the caller's layout, with no wrapping container, so the
    // caller decides how the bars are stacked and spaced.
    for (color in colors) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
            shape = SmoothRoundedCornerShape(2.dp),
            color = color,
        ) {
        }
    }
}
