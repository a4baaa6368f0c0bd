package com.kyant.vanilla.player

import android.media.MediaPlayer

suspend fun VanillaPlayer.changePlaybackSpeed(speed: Float) {
    // playbackSpeed is stored first, so it survives even when the player rejects the params.
    playbackSpeed = speed
    onDiscontinuity.forEach { it() }
    player?.let {
        try {
            it.playbackParams = it.playbackParams.setSpeed(speed)
        } catch (_: IllegalStateException) {
            // The player may not be in a state that accepts playback params
        }
    }
}
