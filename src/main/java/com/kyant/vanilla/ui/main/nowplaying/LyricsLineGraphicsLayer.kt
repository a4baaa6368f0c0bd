/*
 * Maps one Animatable's value onto a graphics layer: vertical translation, fade-in or fade-out,
 * selected by classId.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp

class LyricsLineGraphicsLayer(
    private val offset: Animatable<Float, AnimationVector1D>,
    private val classId: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        when (classId) {
            0 -> layer.translationY = offset.value

            // A value of 0 gives alpha 0 and a value of 1 gives 0.38; the else branch reaches
            // alpha 0 at value 0.2.
            1 -> layer.alpha = lerp(0f, 0.38f, offset.value)

            else -> layer.alpha = lerp(1f, 0f, offset.value * 5f)
        }
    }
}
