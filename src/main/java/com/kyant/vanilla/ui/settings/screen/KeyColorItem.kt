/*
 * Draws a 40dp primary-coloured circle that, when clicked, invokes SongLambda with the stored
 * color and code 2 or 4, chosen by variant. A derived Boolean from SongLambda with code 3 or 5
 * decides whether an inner primaryContainer disc is drawn.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.SongLambda

class KeyColorItem(
    private val color: Long,
    private val variant: Int
) {
    @Composable
    fun Content() {
        val colorScheme = MaterialTheme.colorScheme
        // Unkeyed remember keeps the values from first composition; a non-Boolean result throws on
        // the cast.
        val state by remember { derivedStateOf { SongLambda(color, if (variant == 0) 3 else 5)() as Boolean } }

        val onClick = remember(color) { { SongLambda(color, if (variant == 0) 2 else 4)(); Unit } }
        val baseModifier = Modifier
            .padding(8.dp)
            .size(40.dp)
            .clip(CircleShape)
            .background(colorScheme.primary, RectangleShape)
            .clickable(onClick = onClick)
        // When true, an 8dp inset of the 40dp circle leaves a 24dp primaryContainer disc inside a
        // primary ring.
        val outlineModifier = if (state) {
            Modifier
                .padding(8.dp)
                .clip(CircleShape)
                .background(colorScheme.primaryContainer, RectangleShape)
        } else Modifier
        Box(baseModifier.then(outlineModifier))
    }
}
