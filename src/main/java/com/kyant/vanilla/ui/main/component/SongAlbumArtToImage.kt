/*
 * Maps an optional song to its full album art as an ImageBitmap; a null song and missing art both
 * give null.
 */
package com.kyant.vanilla.ui.main.component

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.kyant.vanilla.data.song.Song

internal object SongAlbumArtToImage : (Song?) -> ImageBitmap? {
    override fun invoke(song: Song?): ImageBitmap? {
        return song?.albumArt?.asImageBitmap()
    }
}
