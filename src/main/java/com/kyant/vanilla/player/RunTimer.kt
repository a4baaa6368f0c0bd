package com.kyant.vanilla.player

import kotlinx.coroutines.delay

suspend fun VanillaPlayer.startTimer() {
    // Counts whole minutes only: 150000 ms gives 2 minutes, and the remainder is dropped.
    val minutes = (timer / 60_000L).toInt()
    repeat(minutes) {
        delay(60_000L)
        timer -= 60_000L
    }
    timerEnabled = false
    pause()
}
