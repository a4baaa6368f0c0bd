/*
 * Builds one draggable row per playlist song and supplies the callbacks a reorderable list needs.
 * PlaylistSongs wraps a song in ReorderableItem, keyed by its id, and delegates drawing to
 * PlaylistSongItem. moveListItem and canDragOver both work on drag positions that are one higher
 * than list indices. They write a fresh list into the shared songs state.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.CoroutineScope
import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

@Composable
fun LazyItemScope.PlaylistSongs(
    items: List<Song>,
    state: ReorderableLazyListState,
    scope: CoroutineScope,
    selectedSongs: SnapshotStateList<Song>,
    isInSelectionMode: MutableState<Boolean>,
    currentPlaylist: MutableState<Playlist>,
    songs: MutableState<List<Song>>,
    index: Int,
    expanded: Boolean
) {
    // The caller must pass an index inside items, or this throws.
    val song = items[index]
    // The drag state tracks the row by the song's id rather than its position.
    ReorderableItem(
        state = state,
        key = song.id
    ) {
        PlaylistSongItem(song, scope, selectedSongs, isInSelectionMode, currentPlaylist, songs, expanded)
    }
}

// List items start at position 1, so positions are shifted by one.
fun <T> moveListItem(items: MutableState<List<T>>): (ItemPosition, ItemPosition) -> Unit =
    { from, to ->
        val list = items.value.toMutableList()
        list.add(to.index - 1, list.removeAt(from.index - 1))
        items.value = list.toList()
    }

/**
 * Only positions 1 through size are drag targets. With 3 songs, position 0 or 4 returns false, so
 * moveListItem never gets an out-of-range index; a move from 1 to 3 puts the first song last.
 */
fun <T> canDragOver(items: MutableState<List<T>>): (ItemPosition, ItemPosition) -> Boolean =
    { from, to ->
        from.index in 1..items.value.size && to.index in 1..items.value.size
    }
