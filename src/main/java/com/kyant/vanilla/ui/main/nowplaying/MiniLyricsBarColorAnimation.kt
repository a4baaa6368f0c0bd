/*
 * Snaps a Color Animatable to a start color, then eases it to the target over 400 ms.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color

internal suspend fun Animatable<Color, AnimationVector4D>.animateMiniLyricsBarColor(
    fromColor: Color,
    toColor: Color
) {
    // Each run begins at fromColor, not wherever an earlier animation left off.
    snapTo(fromColor)
    val spec = tween<Color>(
        durationMillis = 400,
        easing = EaseInOut
    )
    animateTo(toColor, spec)
}
