/*
 * Converts a song's album art thumbnail into a Compose ImageBitmap, giving null when the song has
 * no thumbnail so callers can draw it or fall back.
 */
package com.kyant.vanilla.ui.main.component

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.kyant.vanilla.data.song.Song

internal object SongAlbumArtThumbnailToImage : (Song) -> ImageBitmap? {
    override fun invoke(song: Song): ImageBitmap? {
        return song.albumArtThumbnail?.asImageBitmap()
    }
}
