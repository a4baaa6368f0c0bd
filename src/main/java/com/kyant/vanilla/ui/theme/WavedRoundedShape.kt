/*
 * Builds a Compose outline of a circle whose rim carries count sine waves, with depth set by
 * amplitudeMultiplier, stretched to the given size; createOutline joins sampled rim points into
 * one Path.
 */
package com.kyant.vanilla.ui.theme

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class WavedRoundedShape(
    val count: Int,
    val amplitudeMultiplier: Float
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        val rect = size.toRect()
        val amplitudeMultiplier = this.amplitudeMultiplier
        // Divisor that shrinks the drawing so the rim fits the bounds: with count 8 and
        // amplitudeMultiplier 1, scale is 1 + 1/24 ≈ 1.0417, equal to the peak radius 1 + 1/(3·8),
        // so wave peaks just touch the edges.
        val scale = (0.041666668f * amplitudeMultiplier) + 1
        // Traces a circle whose radius oscillates `count` times, sampled at 1000 points
        var i = 0
        while (i < 1000) {
            val angle = (i * 2 * PI) / 1000.0f
            val count = this.count
            val radius = sin(count * angle) / (count * 3.0f) * amplitudeMultiplier + 1
            val cos = cos(angle) * radius
            val sin = sin(angle) * radius
            val offset = scale.toDouble()
            if (i == 0) {
                // Adding scale and multiplying by size/(2·scale) centres the shape at half the
                // width and height; the first sample starts the path and later ones extend it.
                path.moveTo(((cos + offset) * (rect.width / scale / 2.0f)).toFloat(), ((offset + sin) * (rect.height / scale / 2.0f)).toFloat())
            } else {
                path.lineTo(((cos + offset) * (rect.width / scale / 2.0f)).toFloat(), ((offset + sin) * (rect.height / scale / 2.0f)).toFloat())
            }
            i++
        }
        return Outline.Generic(path)
    }
}
