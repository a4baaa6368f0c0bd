/*
 * Turns a possibly null song's album art thumbnail into an image bitmap, returning null when the
 * song or its thumbnail is missing.
 */
package com.kyant.vanilla.ui.main.component

import androidx.compose.ui.graphics.asImageBitmap
import com.kyant.vanilla.data.song.Song

internal object PlaylistItemAlbumArtBitmap : (Song?) -> Any? {
  public override operator fun invoke(song: Song?): Any? = if (song !=
      null) song.albumArtThumbnail?.asImageBitmap() else null}
