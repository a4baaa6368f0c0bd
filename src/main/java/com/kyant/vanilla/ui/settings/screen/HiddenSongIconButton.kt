/*
 * Shows a row icon button whose click builds SongLambda from the stored id and code 1 and invokes
 * it; the icon comes from SettingsSlot(4).
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.kyant.vanilla.SongLambda
import com.kyant.vanilla.data.song.Song

class HiddenSongIconButton(
    private val id: Long,
) {
    @Composable
    operator fun RowScope.invoke(song: Song) {
        // Keyed on id, so recomposition reuses this handler until id changes; the trailing Unit
        // makes it a () -> Unit.
        val onClick = remember(id) { { SongLambda(id, 1)(); Unit } }
        IconButton(onClick = onClick, content = SettingsSlot(4).content)
    }
}
