/*
 * Wraps an album or artist list row as a (Composer?, Int) -> Unit function, holding the name,
 * click handler, modifier and flag values so the row can be composed again; classId selects the
 * composable.
 */
package com.kyant.vanilla.ui.main.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.kyant.tags.Wav

/**
 * classIds 0 and 1 render AlbumItem, while 2 and every other value render ArtistItem, all with the
 * same stored arguments.
 */
private class ItemContent(val classId: Int, val album: String, val onClick: () -> Unit, val modifier: Modifier, val changed: Int, val default: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        when (classId) {
            // As in every branch, changed gets its lowest bit set before Wav.updateChangedFlags,
            // and default is forwarded as stored.
            0 -> AlbumItem(album, onClick, modifier, p1, Wav.updateChangedFlags(changed or 0b000001), default)
            1 -> AlbumItem(album, onClick, modifier, p1, Wav.updateChangedFlags(changed or 0b000001), default)
            2 -> ArtistItem(album, onClick, modifier, p1, Wav.updateChangedFlags(changed or 0b000001), default)
            else -> ArtistItem(album, onClick, modifier, p1, Wav.updateChangedFlags(changed or 0b000001), default)
        }
    }
}
