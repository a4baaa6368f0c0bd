/*
 * Runs one action chosen by kind on the stored id: kind 0 removes it from the excluded songs, kind
 * 1 seeks the player to it, kind 2 stores it as the customized key color, and any higher kind only
 * reports whether that color is already set.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.player.VanillaPlayer

// For kinds 2 and above, id holds a packed Color value.
class HiddenSongItemAction(private val id: Long, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // These kinds return Unit from perform, which satisfies the Any result type.
            0, 1, 2 -> perform()
            else -> {
                // The Long's bits become the Color's packed ULong, then an ARGB Int comparable
                // with the stored setting.
                val argb = Color(id.toULong()).toArgb()
                Configs.customizedKeyColor == argb
            }
        }
    }

    private fun perform() {
        when (kind) {
            0 -> MediaStore.excludedSongs.remove(id)
            1 -> VanillaPlayer.seekTo(id)
            else -> Configs.customizedKeyColor = Color(id.toULong()).toArgb()
        }
    }
}
