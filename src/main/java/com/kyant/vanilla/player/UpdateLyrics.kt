/*
 * Loads the song's synced lyrics on the IO dispatcher and stores them on the service, or stores
 * null when there are none.
 */
package com.kyant.vanilla.player

import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateLyrics(
    service: PlaybackService,
    song: Song?
) {
    val lyrics = withContext(Dispatchers.IO) {
        loadSyncedLyrics(song)
    }
    service.lyrics = lyrics
}
