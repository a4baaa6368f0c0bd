package com.kyant.vanilla.ui.main.song

import android.content.Context
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song

/**
 * Adds [song] at next in the current queue, then calls [onDismissRequest].
 */
suspend fun songMenuAddSongAtNext(
    context: Context,
    song: Song,
    onDismissRequest: () -> Unit,
) {
    // If the queue insert throws, onDismissRequest is skipped and the menu stays open.
    PlayQueue.addSongAtNext(context, song)
    onDismissRequest()
}
