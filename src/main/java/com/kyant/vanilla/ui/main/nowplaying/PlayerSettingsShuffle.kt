/*
 * Flips the shuffle flag, then hands the queue's own songs and the current song back to setSongs.
 */
package com.kyant.vanilla.ui.main.nowplaying

import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.player.VanillaPlayer

internal suspend fun toggleShuffle() {
    VanillaPlayer.shuffleEnabled = !VanillaPlayer.shuffleEnabled
    PlayQueue.setSongs(PlayQueue.queue, VanillaPlayer.nowPlaying)
}
