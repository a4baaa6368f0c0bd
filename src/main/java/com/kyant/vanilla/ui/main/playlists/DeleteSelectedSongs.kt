package com.kyant.vanilla.ui.main.playlists

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.song.Song

suspend fun deleteSelectedSongs(context: Context, selectedSongs: SnapshotStateList<Song>) {
    for (song in selectedSongs) {
        // context must be an Activity; the cast throws for any other Context.
        song.delete(context as Activity)
    }
}
