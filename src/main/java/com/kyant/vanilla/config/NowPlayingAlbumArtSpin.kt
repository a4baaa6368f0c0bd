/*
 * Stores the album-art spin mode and spin speed as saveable state; reset restores speed 16 and
 * mode None.
 */
package com.kyant.vanilla.config

import com.kyant.datasaver.mutableSaveableStateOf
import kotlinx.serialization.Serializable

@Serializable
sealed interface NowPlayingAlbumArtSpin {
    @Serializable
    data object None : NowPlayingAlbumArtSpin

    @Serializable
    data object Spin : NowPlayingAlbumArtSpin {
        /**
         * Kept on the object, so the speed survives switching to None and back.
         */
        var speed: Float by mutableSaveableStateOf(16f)
    }

    companion object {
        var current: NowPlayingAlbumArtSpin by mutableSaveableStateOf(None)

        fun reset() {
            Spin.speed = 16f
            current = None
        }
    }
}
