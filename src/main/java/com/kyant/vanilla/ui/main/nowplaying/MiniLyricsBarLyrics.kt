/*
 * Fills a produceState value with the song's lyrics, which may be null.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.runtime.ProduceStateScope
import com.kyant.vanilla.data.lyrics.Lyrics
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProduceStateScope<Lyrics?>.loadLyrics(song: Song) {
    // The lyrics are read on the IO dispatcher.
    value = withContext(Dispatchers.IO) { song.lyrics }
}
