package com.kyant.vanilla.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun VanillaPlayer.play() {
    // Ignored until prepared, so the playing flag and callbacks stay untouched.
    if (!isPrepared) return
    playing = true
    withContext(Dispatchers.Default) {
        player?.start()
    }
    onDiscontinuity.forEach { it() }
    onPlay.forEach { it() }
    // Cancel any earlier polling job so only one loop updates currentPosition.
    updatePositionJob?.cancel()
    // Poll the playback position while playing
    updatePositionJob = scope.launch {
        while (isPlaying()) {
            currentPosition = player?.currentPosition?.toLong() ?: 0L
            delay(100)
        }
    }
}
