/*
 * Builds a placement block that moves the background vertically by the panel fraction. The
 * fraction is read when placement runs, not when measuring, so only placement reruns as it
 * animates.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.roundToInt

fun NavigationBarOffset(constraints: Constraints, navigationBar: Placeable, measureScope: MeasureScope, fraction: Animatable<Float, AnimationVector1D>, background: Placeable): (Placeable.PlacementScope) -> Unit {
    return { placementScope ->
        // Slides the background from just above the navigation bar up to the top
        val offsetY = lerp(
            constraints.maxHeight - navigationBar.height - with(measureScope) { 56.dp.toPx() },
            0f,
            fraction.value
        ).roundToInt()
        with(placementScope) {
            background.placeRelative(0, offsetY)
        }
    }
}
