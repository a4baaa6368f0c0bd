/*
 * Saves the lyrics currently in the editor for one song, taking a route chosen by Android version.
 * From API 30, a media-store song gets a MediaStore write request passed to the supplied launcher,
 * and any other song gets only an "Unsupported yet" toast. Below API 30 the tag is written
 * directly and the outcome is shown in a toast. Unlike the clear action, the editor text is left
 * unchanged.
 */
package com.kyant.vanilla.ui.main.song

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.kyant.tag.Metadata
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SaveLyricsAction(
    private val song: Song,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val lyricsState: MutableState<TextFieldValue>
) : () -> Unit {

    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            // From API 30 (R), this action never writes the tag itself. It only requests write
            // access for the song's URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (song.isMediaUri()) {
                    val editPendingIntent =
                        MediaStore.createWriteRequest(
                            context.contentResolver,
                            listOf(Uri.parse(song.uriString))
                        )

                    val request =
                        IntentSenderRequest.Builder(editPendingIntent.intentSender).build()
                    launcher.launch(request)
                } else {
                    withContext(Dispatchers.Main) {
                        context.toast("Unsupported yet")
                    }
                }
            } else {
                try {
                    // The editor text is read when this line runs on the IO thread, not when
                    // invoke was called.
                    val success = Metadata.saveLyrics(
                        song.path,
                        lyricsState.value.annotatedString.text
                    )
                    withContext(Dispatchers.Main) {
                        context.toast(
                            if (success) {
                                "Saved"
                            } else {
                                "Failed"
                            }
                        )
                    }
                } catch (e: SecurityException) {
                    // A denied write shows only this toast, and the Saved/Failed toast is skipped.
                    withContext(Dispatchers.Main) { context.toast("Permission denied") }
                }
            }
        }
    }
}
