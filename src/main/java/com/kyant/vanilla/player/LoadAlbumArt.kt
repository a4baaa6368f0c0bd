package com.kyant.vanilla.player

import android.graphics.Bitmap
import com.kyant.vanilla.data.song.Song

/**
 * Returns null for a null song, otherwise the song's album art.
 */
fun loadAlbumArt(song: Song?): Bitmap? {
    if (song == null) return null
    return song.albumArt
}
