/*
 * Turns a song's album art thumbnail into a Compose ImageBitmap, or returns null when the song has
 * none.
 */
package com.kyant.vanilla.ui.main.songs

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.kyant.vanilla.data.song.Song

object AlbumArtBitmapProvider : (Song) -> ImageBitmap? {
    override fun invoke(p1: Song): ImageBitmap? = p1.albumArtThumbnail?.asImageBitmap()
}
