/*
 * Deletes a song from a menu, then closes the menu.
 */
package com.kyant.vanilla.ui.main.song

import android.app.Activity
import android.content.Context
import com.kyant.vanilla.data.song.Song

/**
 * Deletes [song], then calls [onDismissRequest].
 */
suspend fun songMenuDelete(
    context: Context,
    song: Song,
    onDismissRequest: () -> Unit,
) {
    // The context must be an Activity; otherwise this cast throws before dismissal.
    song.delete(context as Activity)
    onDismissRequest()
}
