package com.kyant.vanilla.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VanillaPlayer.seekToWithoutPlay(targetIndex: Int) {
    VanillaPlayer.currentIndex = targetIndex
    VanillaPlayer.currentPosition = 0L

    VanillaPlayer.updatePositionJob?.cancel()

    withContext(context = Dispatchers.Default) {
        // Unlike seekToIndex, no new source is set, so the player stays idle.
        resetPlayerWithoutPlay()
    }

    VanillaPlayer.onDiscontinuity.forEach { it() }
}
