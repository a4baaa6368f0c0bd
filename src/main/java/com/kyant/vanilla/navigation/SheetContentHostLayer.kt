package com.kyant.vanilla.navigation

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp

/**
 * Layer of content that comes in with a sheet: alpha runs from -[delay] to 1 as [progress] goes
 * from 0 to 1, so the content stays invisible until progress reaches delay / (delay + 1) and then
 * fades in. With 2 it shows over the last third.
 */
class SheetContentHostLayer(
    private val progress: () -> Float,
    private val delay: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = lerp(-delay.toFloat(), 1f, progress())
    }
}
