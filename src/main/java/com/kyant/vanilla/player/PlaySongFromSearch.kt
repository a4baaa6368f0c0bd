/*
 * Sends a song picked from search straight to PlayQueue.playSongImmediately, wrapped in an apply
 * on the base queue.
 */
package com.kyant.vanilla.player

import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song

suspend inline fun playSongFromSearch(song: Song) {
    PlayQueue.baseQueue.apply {
        PlayQueue.playSongImmediately(song)
    }
}
