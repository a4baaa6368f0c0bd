/*
 * Graphics-layer block that moves now-playing content up into place and fades it in as progress
 * goes from 0 to 1.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

internal class NowPlayingGraphicsLayer(
    private val height: Float,
    private val isPortrait: Boolean,
    private val progress: () -> Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        with(scope) {
            // In portrait, 88 dp is taken off the travel. With a height of 800 at density 1, the
            // content starts 712 px down.
            val heightOffset = height.dp.toPx() - if (isPortrait) (64.dp + 24.dp).toPx() else 0f
            translationY = lerp(heightOffset, 0f, progress())
            // Alpha stays below 0 until progress passes 2/3, so the content shows only in the last
            // third.
            alpha = lerp(-2f, 1f, progress())
        }
    }
}
