/*
 * A Compose content lambda that renders one of three composables for the captured song, picked by
 * classId: 0 shows SongInfo, 1 shows EditLyrics, and any other value shows song.SongMenu.
 */
package com.kyant.vanilla.ui.main.song

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.kyant.vanilla.data.song.Song

class SongInfoLambda(
    val song: Song,
    val onDismissRequest: () -> Unit,
    val changed: Int,
    val classId: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changedFlags: Int) {
        when (classId) {
            0 -> {
                // Every branch forwards the captured changed value with bit 0x1 set, rather than
                // the incoming changedFlags.
                SongInfo(song, onDismissRequest, composer, updateChangedFlags(changed or 0x1))
            }
            1 -> {
                EditLyrics(song, onDismissRequest, composer, updateChangedFlags(changed or 0x1))
            }
            else -> {
                song.SongMenu(onDismissRequest, composer, updateChangedFlags(changed or 0x1))
            }
        }
    }
}
