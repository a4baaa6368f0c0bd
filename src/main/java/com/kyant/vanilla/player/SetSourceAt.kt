/*
 * Prepares the queued song at an index off the main thread, reapplies speed and volume, notifies
 * now-playing listeners, then refreshes now-playing state.
 */
package com.kyant.vanilla.player

import com.kyant.vanilla.data.playlist.PlayQueue
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VanillaPlayer.setSource(index: Int) {
    // An out-of-range index returns without changing anything.
    val song = PlayQueue.queue.getOrNull(index) ?: return
    // An I/O, state or security exception ends the call silently and skips any later steps.
    try {
        withContext(Dispatchers.Default) {
            prepareSong(song)
        }
        changePlaybackSpeed(playbackSpeed)
        player?.setVolume(volume, volume)
        onNowPlayingChanged.forEach { it(nowPlaying) }
        withContext(Dispatchers.Default) {
            updateNowPlayingState()
        }
    } catch (_: IOException) {
    } catch (_: IllegalStateException) {
    } catch (_: SecurityException) {
    }
}
