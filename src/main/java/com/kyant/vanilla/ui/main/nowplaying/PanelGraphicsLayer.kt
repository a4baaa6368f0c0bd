/*
 * A graphics-layer block that slides, fades and clips the panel while the fraction is above 0.5,
 * and hides the panel entirely at or below 0.5.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp

class PanelGraphicsLayer(
    private val fraction: Animatable<Float, AnimationVector1D>,
    private val dragHeight: State<Float>,
    private val padding: Float,
    private val panelHeight: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        if (fraction.value > 0.5f) {
            // Example: fraction 0.75 with drag height 800 gives a 200 px downward offset and alpha
            // 0.5. Alpha reaches 0 at exactly 0.5, so it meets the hidden branch without a jump.
            scope.translationY = (1f - fraction.value) * dragHeight.value
            scope.alpha = lerp(-1f, 1f, fraction.value)
            scope.clip = true
            // A new PanelShape is built each time the block runs.
            scope.shape = PanelShape(scope, padding, panelHeight)
        } else {
            scope.alpha = 0f
        }
    }
}
