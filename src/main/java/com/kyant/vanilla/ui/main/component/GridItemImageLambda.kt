/*
 * Converts a nullable Song into an ImageBitmap, with the behavior fixed by the classId given at
 * construction. Every branch converts Android bitmaps with asImageBitmap and yields null when the
 * chosen art is absent.
 */
package com.kyant.vanilla.ui.main.component

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.kyant.vanilla.data.song.Song

// Variant 0 loads the full album art, the others the thumbnail; only variant 2 accepts a missing song.
public final class GridItemImageLambda(
    private val classId: Int
) : Function1<Song?, ImageBitmap?> {
    public operator override fun invoke(song: Song?): ImageBitmap? {
        // A classId other than 0, 1 or 2 falls through to the same thumbnail path as 1.
        when (classId) {
            0 -> {
                // The song!! assertion throws on a null song, as in variant 1 and the fallthrough
                // path.
                val albumArt: Bitmap? = song!!.albumArt
                if (albumArt == null) {
                    return null
                }
                return albumArt.asImageBitmap()
            }

            1 -> {
                return selectAlbumArtThumbnail(song!!)
            }

            2 -> {
                if (song == null) {
                    return null
                }
                return selectAlbumArtThumbnail(song)
            }
        }
        return selectAlbumArtThumbnail(song!!)
    }
}

/**
 * This helper is shared by every thumbnail branch; a missing thumbnail gives null.
 */
private fun selectAlbumArtThumbnail(song: Song): ImageBitmap? =
    song.albumArtThumbnail?.asImageBitmap()
