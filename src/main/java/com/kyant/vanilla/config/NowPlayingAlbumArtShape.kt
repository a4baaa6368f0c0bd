/*
 * Defines the now-playing album-art shapes as a serializable sealed hierarchy, keeping each
 * shape's settings and the selected shape in saveable state under fixed string keys. Because the
 * settings live on singleton objects, their values remain when another shape becomes current.
 */
package com.kyant.vanilla.config

import com.kyant.datasaver.mutableSaveableStateOf
import kotlinx.serialization.Serializable

@Serializable
sealed interface NowPlayingAlbumArtShape {

    @Serializable
    data object Circle : NowPlayingAlbumArtShape

    @Serializable
    data object Rounded : NowPlayingAlbumArtShape {

        /**
         * Each key must stay unique, since it alone identifies the stored value.
         */
        var radiusDp: Float by mutableSaveableStateOf(
            "nowPlayingAlbumArtRadiusDp",
            16f
        )

        var percentage: Int by mutableSaveableStateOf(
            "nowPlayingAlbumArtPercentage",
            0
        )

        var usePercentage: Boolean by mutableSaveableStateOf(
            "nowPlayingAlbumArtUsePercentage",
            false
        )

        var smoothing: Boolean by mutableSaveableStateOf(
            "nowPlayingAlbumArtSmoothing",
            true
        )
    }

    @Serializable
    data object Waved : NowPlayingAlbumArtShape {

        var count: Int by mutableSaveableStateOf(
            "nowPlayingAlbumArtWaveCount",
            12
        )

        var amplitudeMultiplier: Float by mutableSaveableStateOf(
            "nowPlayingAlbumArtWaveAmplitude",
            1f
        )
    }

    companion object {

        var current: NowPlayingAlbumArtShape by mutableSaveableStateOf(
            "nowPlayingAlbumArtShape",
            Rounded
        )

        /**
         * These literals repeat the delegate defaults above; change both together or reset and
         * first-run values diverge.
         */
        fun reset() {
            Rounded.radiusDp = 16f
            Rounded.percentage = 0
            Rounded.usePercentage = false
            Rounded.smoothing = true
            Waved.count = 12
            Waved.amplitudeMultiplier = 1f
            current = Rounded
        }
    }
}
