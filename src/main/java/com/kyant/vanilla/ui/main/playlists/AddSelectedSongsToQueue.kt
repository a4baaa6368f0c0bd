/*
 * Queues every selected song to play next by passing the live selection straight to
 * PlayQueue.addSongsAtNext.
 */
package com.kyant.vanilla.ui.main.playlists

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song

suspend fun addSelectedSongsToQueue(context: Context, selectedSongs: SnapshotStateList<Song>) {
    PlayQueue.addSongsAtNext(context, selectedSongs)
}
