/*
 * Reports to the callback whether the fraction sits exactly at 1, so values taken mid-animation or
 * during an overshoot report false.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun notifyExpanded(
    onExpanded: (Boolean) -> Unit,
    fraction: Animatable<Float, AnimationVector1D>
) {
    onExpanded(fraction.value == 1f)
}
