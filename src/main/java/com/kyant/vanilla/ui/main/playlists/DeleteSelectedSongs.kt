package com.kyant.vanilla.ui.main.playlists

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.ui.main.song.delete

suspend fun deleteSelectedSongs(context: Context, selectedSongs: SnapshotStateList<Song>) {
    for (song in selectedSongs) {
        // context must be an Activity; the cast throws for any other Context.
        song.delete(context as Activity)
    }
    // A granted delete takes the song out of the library, and so out of the selection.
    selectedSongs.removeAll { it !in SongLibrary.baseSongs }
}
