/*
 * Writes the song's current lyrics text into its file tag and shows "Saved" or "Failed" in a toast
 * on the main thread.
 */
package com.kyant.vanilla.ui.main.song

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.kyant.tag.Metadata
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LauncherSaveLyrics(
    private val song: Song,
    private val lyricsState: MutableState<TextFieldValue>,
    private val context: Context
) {

    /**
     * The tag write runs on the caller's dispatcher. Exceptions from Metadata.saveLyrics,
     * including SecurityException, are not caught and reach the caller.
     */
    suspend fun save() {
        val success =
            Metadata.saveLyrics(song.path, lyricsState.value.annotatedString.text)
        withContext(Dispatchers.Main) {
            context.toast(
                if (success) {
                    "Saved"
                } else {
                    "Failed"
                }
            )
        }
    }
}
