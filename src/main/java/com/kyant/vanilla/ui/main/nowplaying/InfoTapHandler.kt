/*
 * Supplies blocks for the info sheet: a tap detector that calls onClose, and a fade whose alpha
 * falls from 1 at progress 0 to 0 at progress 1/11.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.util.lerp

/**
 * Shaped as a pointerInput block, which is how closeScrim uses it.
 */
internal fun sheetContentTapHandler(onClose: () -> Unit): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(onTap = { onClose() })
}

// Fades the layer out as the progress grows
private fun fadingLayerBlock(progress: () -> Float): GraphicsLayerScope.() -> Unit = {
    alpha = lerp(1f, -10f, progress())
}
