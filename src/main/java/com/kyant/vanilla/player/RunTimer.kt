package com.kyant.vanilla.player

import kotlinx.coroutines.delay

suspend fun VanillaPlayer.startTimer() {
    timerEnabled = true
    // Counts whole minutes only: 150000 ms gives 2 minutes, and the remainder is dropped.
    val minutes = (timer / 60_000L).toInt()
    repeat(minutes) {
        delay(60_000L)
        // Turned off meanwhile: stop without pausing.
        if (!timerEnabled) return
        timer -= 60_000L
    }
    timerEnabled = false
    pause()
}
