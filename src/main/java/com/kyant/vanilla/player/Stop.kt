package com.kyant.vanilla.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VanillaPlayer.stop() {
    playing = false
    withContext(Dispatchers.Default) {
        player?.stop()
    }
    // Listeners run only after the player stop on the background dispatcher completes.
    onDiscontinuity.forEach { it() }
    onPause.forEach { it() }
    updatePositionJob?.cancel()
}
