package com.kyant.vanilla.player

import com.kyant.vanilla.data.playlist.PlayQueue

suspend fun VanillaPlayer.next() {
    if (!hasNextSong) return
    // Ordinal 1 wraps past the last index to 0; otherwise hasNextSong keeps the increment in
    // range.
    when (repeatMode.ordinal) {
        1 -> {
            currentIndex = if (currentIndex < PlayQueue.queue.lastIndex) currentIndex + 1 else 0
            seekTo(currentIndex)
        }
        0, 2 -> {
            currentIndex += 1
            seekTo(currentIndex)
        }
    }
    onDiscontinuity.forEach { it() }
}
