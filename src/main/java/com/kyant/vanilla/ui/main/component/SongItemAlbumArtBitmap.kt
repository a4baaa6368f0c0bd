/*
 * Turns a non-null song's album art thumbnail into an image bitmap; a missing thumbnail gives
 * null.
 */
package com.kyant.vanilla.ui.main.component

import androidx.compose.ui.graphics.asImageBitmap
import com.kyant.vanilla.data.song.Song

internal object SongItemAlbumArtBitmap : (Song) -> Any? {
  public override operator fun invoke(song: Song): Any? = song.albumArtThumbnail?.asImageBitmap()}
