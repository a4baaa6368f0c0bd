/*
 * Fills a produced lyrics state from whatever track the player currently holds.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.runtime.ProduceStateScope
import com.kyant.vanilla.data.lyrics.Lyrics
import com.kyant.vanilla.player.VanillaPlayer

internal suspend fun ProduceStateScope<Lyrics?>.loadLyrics() {
    val nowPlaying = VanillaPlayer.nowPlaying
    // No track or no lyrics both produce Lyrics.Empty, so the state never ends up null.
    value = nowPlaying?.lyrics ?: Lyrics.Empty
}
