package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Outside selection mode a tap plays: a search result alone, right after the current song, and
 * otherwise the whole list from this song. In selection mode it toggles the song.
 */
internal fun SongItemClick(
    scope: CoroutineScope,
    selectedSongs: SnapshotStateList<Song>,
    song: Song,
    isInSelectionMode: MutableState<Boolean>,
    isSearching: Boolean,
    songs: Browsable
): () -> Unit = {
    if (!isInSelectionMode.value) {
        scope.launch {
            if (isSearching) {
                PlayQueue.playSongImmediately(song)
            } else {
                songs.playWith(song)
            }
        }
    } else {
        // A second tap undoes the first.
        if (song in selectedSongs) {
            selectedSongs -= song
        } else {
            selectedSongs += song
        }
    }
}
