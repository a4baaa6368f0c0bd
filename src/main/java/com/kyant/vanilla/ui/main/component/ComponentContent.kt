/*
 * Wraps one of three song-based composables as a (Composer?, Int) -> Unit function, so a stored
 * Song, Modifier and flag values can be replayed later; classId picks which composable each call
 * reaches.
 */
package com.kyant.vanilla.ui.main.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.kyant.tags.Wav
import com.kyant.vanilla.data.song.Song

/**
 * classIds 0 and 1 both draw AlbumArt, 2 draws BarContent, and any other value, negative ones
 * included, falls through to BlurredBackground.
 */
private class ComponentContent(val classId: Int, val song: Song, val modifier: Modifier, val changed: Int, val default: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        when (classId) {
            // The lowest bit of changed is forced on before Wav.updateChangedFlags transforms it,
            // while default is passed through untouched.
            0 -> AlbumArt(song, modifier, p1, Wav.updateChangedFlags(changed or 0b000001), default)
            1 -> AlbumArt(song, modifier, p1, Wav.updateChangedFlags(changed or 0b000001), default)
            2 -> BarContent(song, modifier, p1, Wav.updateChangedFlags(changed or 0b000001), default)
            else -> BlurredBackground(song, modifier, p1, Wav.updateChangedFlags(changed or 0b000001), default)
        }
    }
}
