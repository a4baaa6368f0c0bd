package com.kyant.vanilla.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VanillaPlayer.seekTo(targetIndex: Int) {
    VanillaPlayer.currentIndex = targetIndex
    VanillaPlayer.currentPosition = 0L

    VanillaPlayer.updatePositionJob?.cancel()

    withContext(context = Dispatchers.Default) {
        resetPlayerForSeek()
    }
    // Reset must finish before the new source is set; setSource runs on Main.
    withContext(context = Dispatchers.Main) {
        VanillaPlayer.setSource(targetIndex)
    }

    VanillaPlayer.onDiscontinuity.forEach { it() }
}
