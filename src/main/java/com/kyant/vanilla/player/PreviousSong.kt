package com.kyant.vanilla.player

import com.kyant.vanilla.data.playlist.PlayQueue

suspend fun VanillaPlayer.previous(player: VanillaPlayer = this) {
    // This guard keeps the decrements below from running when no earlier song exists.
    if (!player.hasPreviousSong) return
    when (player.repeatMode) {
        RepeatMode.None -> {
            player.currentIndex -= 1
            player.seekTo(player.currentIndex)
            player.onDiscontinuity.forEach { it() }
        }

        RepeatMode.All -> {
            if (player.currentIndex > 0) {
                player.currentIndex -= 1
            } else {
                // Wraps from first to last; with five queued songs, index 0 becomes 4.
                player.currentIndex = PlayQueue.queue.lastIndex
            }
            player.seekTo(player.currentIndex)
            player.onDiscontinuity.forEach { it() }
        }

        RepeatMode.One -> {
            player.currentIndex -= 1
            player.seekTo(player.currentIndex)
            player.onDiscontinuity.forEach { it() }
        }
    }
}
