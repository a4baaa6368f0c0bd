/*
 * Clips to a rectangle inset horizontally by padding on each side and cut off at panelHeight. Both
 * values are multiplied by the layer's density, and the bottom edge ignores the size's height.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class PanelShape(
    private val graphicsLayerScope: GraphicsLayerScope,
    private val padding: Float,
    private val panelHeight: Float
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Density comes from the captured layer scope rather than the density parameter, so
        // padding 16 at density 2.5 insets 40 px on each side.
        val paddingPx = graphicsLayerScope.density * padding
        return Outline.Rectangle(
            Rect(
                left = paddingPx,
                top = 0f,
                right = size.width - paddingPx,
                bottom = graphicsLayerScope.density * panelHeight
            )
        )
    }
}
