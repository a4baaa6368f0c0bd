/*
 * Turns the album-art shape setting into a Compose Shape, and flips the flags on its rounded
 * variant. baseShape branches on the three variants. For Rounded, two booleans give four cases:
 * smoothing picks the smooth or the plain rounded shape, and usePercentage picks a percentage or a
 * dp corner size.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.config.NowPlayingAlbumArtShape
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape
import com.kyant.vanilla.ui.theme.WavedRoundedShape

val NowPlayingAlbumArtShape.baseShape: Shape
    get() = when (val shape = this) {
        is NowPlayingAlbumArtShape.Rounded -> {
            if (shape.smoothing) {
                // For example, smoothing true with usePercentage false gives
                // SmoothRoundedCornerShape of radiusDp dp, and percentage is ignored.
                if (shape.usePercentage) {
                    SmoothRoundedCornerShape(
                        CornerSize(shape.percentage)
                    )
                } else {
                    SmoothRoundedCornerShape(shape.radiusDp.dp)
                }
            } else {
                if (shape.usePercentage) {
                    RoundedCornerShape(CornerSize(shape.percentage))
                } else {
                    RoundedCornerShape(shape.radiusDp.dp)
                }
            }
        }

        is NowPlayingAlbumArtShape.Waved -> {
            WavedRoundedShape(
                shape.count,
                shape.amplitudeMultiplier
            )
        }

        is NowPlayingAlbumArtShape.Circle -> {
            CircleShape
        }
    }

fun NowPlayingAlbumArtShape.toggleCornerUsePercentage() {
    // Both toggles cast to Rounded, so callers must pass only that variant; Waved or Circle throws
    // ClassCastException. The setting object is changed in place.
    val shape = this as NowPlayingAlbumArtShape.Rounded
    shape.usePercentage = !shape.usePercentage
}

fun NowPlayingAlbumArtShape.toggleCornerSmoothing() {
    val shape = this as NowPlayingAlbumArtShape.Rounded
    shape.smoothing = !shape.smoothing
}
