package com.kyant.vanilla.ui.main.song

import android.content.Context
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song

/**
 * Adds [song] to the current queue, then calls [onDismissRequest].
 */
suspend fun songMenuAdd(
    context: Context,
    song: Song,
    onDismissRequest: () -> Unit,
) {
    // If addSong throws, onDismissRequest is skipped and the menu stays open.
    PlayQueue.addSong(context, song)
    onDismissRequest()
}
