/*
 * Loads the song's album art on the IO dispatcher, stores it on the service, then reposts the
 * notification under the same id so it shows the new art.
 */
package com.kyant.vanilla.player

import android.app.NotificationManager
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateAlbumArt(
    notificationManager: NotificationManager,
    service: PlaybackService,
    song: Song?
) {
    val albumArt = withContext(Dispatchers.IO) {
        loadAlbumArt(song)
    }
    service.albumArt = albumArt
    notificationManager.notify(service.notificationId, service.notification())
}
