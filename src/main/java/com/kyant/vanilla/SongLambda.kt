/*
 * Packs several one-shot actions on a single Long into a no-argument function, chosen by the
 * action number. Depending on the action, songId is either a song id or a packed color value.
 */
package com.kyant.vanilla

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.data.source.MediaStore

// The action depends on its id: song lookup, un-excluding a song, or setting/comparing the key color.
class SongLambda(private val songId: Long, private val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            // Returns null when no song has this id.
            0 -> SongLibrary.baseSongs.firstOrNull { it.id == songId }
            1 -> {
                // Actions 1, 2 and 4 return Unit, so callers get no result from them.
                MediaStore.excludedSongs.remove(songId)
                Unit
            }
            2 -> {
                // Here the Long is taken as a packed Compose Color via toULong and then converted
                // to an ARGB Int before it is stored.
                Configs.customizedKeyColor =
                    Color(songId.toULong()).toArgb()
                Unit
            }

            // Action 3, like any action number not listed, compares the stored key color with the
            // same conversion and returns a Boolean.
            3 -> Configs.customizedKeyColor == Color(songId.toULong()).toArgb()
            4 -> {
                Configs.customizedKeyColor =
                    Color(songId.toULong()).toArgb()
                Unit
            }

            else -> Configs.customizedKeyColor == Color(songId.toULong()).toArgb()
        }
    }
}
