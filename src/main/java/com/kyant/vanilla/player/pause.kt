package com.kyant.vanilla.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VanillaPlayer.pause() {
    playing = false
    withContext(Dispatchers.Default) {
        player?.pause()
    }
    onDiscontinuity.forEach { it() }
    onPause.forEach { it() }
    // Stops the position-polling loop that play() launched.
    updatePositionJob?.cancel()
}
