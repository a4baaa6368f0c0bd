/*
 * Builds the album art shape picker for the now playing settings. It offers a scrolling row of
 * three selectable tiles, each showing a 40 dp preview clipped to that shape's baseShape. A tile
 * is marked selected when the passed shape equals its option. A click calls the matching select
 * function on AudioFXMergedLambda. The two switches cast the shape to Rounded and flip its
 * usePercentage or smoothing flag in place. They must only be called while the current shape is
 * Rounded.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.config.NowPlayingAlbumArtShape
import com.kyant.vanilla.config.NowPlayingAlbumArtShape.Circle
import com.kyant.vanilla.config.NowPlayingAlbumArtShape.Rounded
import com.kyant.vanilla.config.NowPlayingAlbumArtShape.Waved
import com.kyant.vanilla.ui.main.nowplaying.baseShape
import com.kyant.vanilla.ui.settings.component.SelectableItem

@Composable
internal fun NowPlayingShapeOptions(
    shape: NowPlayingAlbumArtShape
) {
    // The row scrolls sideways so the three tiles stay reachable when they are wider than the
    // screen; the scroll position is remembered across recompositions.
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The tile label is the simple Java class name of the option, so renaming that class
        // changes the text shown.
        SelectableItem(
            selected = shape == Rounded,
            onClick = { AudioFXMergedLambda.selectRoundedAlbumArtShape() },
            text = Rounded::class.java.simpleName,
            content = { ShapePreview(Rounded) }
        )
        SelectableItem(
            selected = shape == Circle,
            onClick = { AudioFXMergedLambda.selectCircleAlbumArtShape() },
            text = Circle::class.java.simpleName,
            content = { ShapePreview(Circle) }
        )
        SelectableItem(
            selected = shape == Waved,
            onClick = { AudioFXMergedLambda.selectWavedAlbumArtShape() },
            text = Waved::class.java.simpleName,
            content = { ShapePreview(Waved) }
        )
    }
}

/**
 * A 40 dp swatch of [shape] as the album art would take it.
 */
@Composable
private fun ShapePreview(shape: NowPlayingAlbumArtShape) {
    // Clipping comes before background, so the primary colour fills only the clipped shape;
    // reversing the order would paint the whole 40 dp square.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(shape.baseShape)
            .background(MaterialTheme.colorScheme.primary)
    )
}

// Both switches toggle the stored value and ignore the state reported by the switch.
@Composable
internal fun RoundedUsePercentageSwitch(
    shape: NowPlayingAlbumArtShape
) {
    // The cast throws ClassCastException if shape is not Rounded, so this switch is only valid for
    // the Rounded option.
    Switch(
        checked = (shape as Rounded).usePercentage,
        onCheckedChange = {
            shape.usePercentage = !shape.usePercentage
        }
    )
}

@Composable
internal fun RoundedSmoothingSwitch(
    shape: NowPlayingAlbumArtShape
) {
    // The cast has the same Rounded-only precondition as the usePercentage switch.
    Switch(
        checked = (shape as Rounded).smoothing,
        onCheckedChange = {
            shape.smoothing = !shape.smoothing
        }
    )
}
