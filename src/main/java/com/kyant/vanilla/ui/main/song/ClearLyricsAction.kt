/*
 * Empties the lyrics editor, then saves the empty lyrics for one song, taking a route chosen by
 * Android version. From API 30 it only hands a MediaStore write request to the supplied launcher.
 * Below API 30 it writes the tag itself and shows the result in a toast. The work runs in a
 * coroutine on the IO dispatcher, and each toast is switched to the main thread.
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

internal class ClearLyricsAction(
    private val lyricsState: MutableState<TextFieldValue>,
    private val context: Context,
    private val song: Song,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
) : () -> Unit {

    override fun invoke() {
        // The reset happens first, on the calling thread, so the pre-API-30 branch below reads an
        // empty string as the lyrics to write.
        lyricsState.value = TextFieldValue("")
        CoroutineScope(Dispatchers.IO).launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Only media-store songs can get a write request.
                if (!song.isMediaUri()) {
                    withContext(Dispatchers.Main) { context.toast("Unsupported yet") }
                    return@launch
                }
                // This asks for write access to this single URI. Nothing is written in this
                // branch, and the outcome arrives only through the launcher's result callback.
                val editPendingIntent =
                    MediaStore.createWriteRequest(
                        context.contentResolver,
                        listOf(Uri.parse(song.uriString))
                    )

                val request =
                    IntentSenderRequest
                        .Builder(editPendingIntent.intentSender)
                        .build()
                launcher.launch(request)
            } else {
                try {
                    // A false result is shown as "Failed". A SecurityException skips that toast
                    // and gets its own message below.
                    val success = Metadata.saveLyrics(
                        song.path,
                        lyricsState.value.annotatedString.text
                    )
                    withContext(Dispatchers.Main) {
                        context.toast(
                            if (success) {
                                "Cleared"
                            } else {
                                "Failed"
                            }
                        )
                    }
                } catch (e: SecurityException) {
                    withContext(Dispatchers.Main) { context.toast("Permission denied") }
                }
            }
        }
    }
}
