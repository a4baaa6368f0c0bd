/*
 * Opens the lyrics editor for a single song, whose id arrives as the "song_id" long extra and is
 * looked up in SongLibrary.baseSongs.
 */
package com.kyant.vanilla

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.ui.main.song.EditLyrics
import com.kyant.vanilla.ui.theme.VanillaTheme

class EditLyricsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An absent extra reads as -1L and is treated the same as an explicit -1. In either case
        // onCreate returns before setContent, so no content is set.
        val songId = intent.getLongExtra("song_id", -1L).takeIf { it != -1L } ?: return
        setContent {
            VanillaTheme(true) {
                val song by remember {
                    // derivedStateOf reruns the find only when snapshot state read inside it
                    // changes. While no song has a matching id, song is null and nothing is
                    // composed.
                    derivedStateOf { SongLibrary.baseSongs.find { it.id == songId } }
                }
                song?.let {
                    EditLyrics(
                        song = it,
                        onBackClick = BoundMethodReference(3, this)
                    )
                }
            }
        }
    }
}
