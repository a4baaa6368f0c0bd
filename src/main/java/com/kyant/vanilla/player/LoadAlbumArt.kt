package com.kyant.vanilla.player

import android.graphics.Bitmap
import com.kyant.vanilla.data.song.Song

/**
 * Returns null for a null song, otherwise whatever getAlbumArt yields.
 */
fun loadAlbumArt(song: Song?): Bitmap? {
    if (song == null) return null
    return song.getAlbumArt()
}
