package com.kyant.vanilla.ui.main

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.ui.main.song.delete
import com.kyant.vanilla.ui.main.song.hide

suspend fun hideSelectedSongs(selectedSongs: SnapshotStateList<Song>) {
    selectedSongs.forEach { it.hide() }
    // Clears the selection only after every song is hidden; the queue helper leaves it as is.
    selectedSongs.clear()
}

suspend fun deleteSelectedSongs(context: Context, selectedSongs: SnapshotStateList<Song>) {
    // context must be an Activity, or the cast throws.
    selectedSongs.forEach { it.delete(context as Activity) }
    // A granted delete takes the song out of the library, and so out of the selection.
    selectedSongs.removeAll { it !in SongLibrary.baseSongs }
}

suspend fun addSelectedSongsToQueue(context: Context, selectedSongs: SnapshotStateList<Song>) {
    PlayQueue.addSongsAtNext(context, selectedSongs)
}
