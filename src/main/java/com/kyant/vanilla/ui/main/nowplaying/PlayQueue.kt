/*
 * Shows the play queue with drag-to-reorder. The rows are drawn from songs, a local copy. The copy
 * is refilled from PlayQueue.queue whenever that changes, except while a drag is running. onMove
 * reorders only the copy. onDragEnd clears the flag and makes the single change to the real queue
 * through moveSong. Taps, removals and moves all launch on VanillaPlayer.scope.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.kyant.vanilla.R
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.main.ActionBar
import com.kyant.vanilla.ui.main.component.SongListItem
import kotlinx.coroutines.launch
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

/**
 * The play queue: a tap plays a song, the handle drags it to another place, the remove button
 * takes it out. The current song is highlighted.
 */
@Composable
fun PlayQueue() {
    // Rows move on this copy while a drag runs; the queue itself changes once, when it ends.
    val songs = remember { mutableStateListOf<Song>() }
    // Set on the first move of a drag and cleared when the drag ends, so the refill below skips
    // queue updates that arrive mid-drag.
    val dragging = remember { mutableStateOf(false) }
    val queue = PlayQueue.queue
    // Reruns whenever the queue no longer equals the previous key.
    LaunchedEffect(queue) {
        if (!dragging.value) {
            songs.clear()
            songs.addAll(queue)
        }
    }
    val listState = rememberLazyListState()
    // Moving row 2 to row 4 first gives removeAt(2) then add(4). On drop, startIndex 2 and
    // endIndex 4 call moveSong(2, 5); moving row 2 up to 0 calls moveSong(2, 0).
    val state = rememberReorderableLazyListState(
        listState = listState,
        onMove = { from, to ->
            dragging.value = true
            songs.add(to.index, songs.removeAt(from.index))
        },
        onDragEnd = { startIndex, endIndex ->
            dragging.value = false
            VanillaPlayer.scope.launch {
                // moveSong inserts before the song that is at `to`, so a move down goes one further.
                PlayQueue.moveSong(startIndex, if (endIndex > startIndex) endIndex + 1 else endIndex)
            }
        }
    )
    Column(Modifier.fillMaxSize()) {
        // Shows a 1-based position, so currentIndex 0 in a ten-song queue gives 1 and 10.
        ActionBar(stringResource(R.string.now_playing_in_play_queue, VanillaPlayer.currentIndex + 1, queue.size))
        LazyColumn(
            modifier = Modifier.fillMaxSize().reorderable(state),
            state = state.listState
        ) {
            // Song ids are the item keys, and LazyColumn rejects duplicate keys, so each id may
            // appear only once in songs.
            itemsIndexed(songs, key = { _, song -> song.id }) { index, song ->
                ReorderableItem(state, key = song.id) { isDragging ->
                    val background = when {
                        isDragging -> MaterialTheme.colorScheme.surfaceContainerHighest
                        // Compares the row's position in the local copy with the player's index,
                        // not the song itself.
                        index == VanillaPlayer.currentIndex -> MaterialTheme.colorScheme.secondaryContainer
                        else -> Color.Transparent
                    }
                    // The target index comes from baseQueue, not from the row index. indexOf gives
                    // -1 when the id is not in baseQueue.
                    SongListItem(
                        song,
                        onClick = { VanillaPlayer.scope.launch { VanillaPlayer.seekTo(PlayQueue.baseQueue.indexOf(song.id)) } },
                        modifier = Modifier.background(background)
                    ) {
                        IconButton(onClick = { VanillaPlayer.scope.launch { PlayQueue.removeSong(song) } }) {
                            Icon(painterResource(R.drawable.remove), stringResource(R.string.remove_song))
                        }
                        // detectReorder is attached only to the handle, so a drag starts from the
                        // handle while a tap on the row still plays the song.
                        Icon(
                            Icons.Rounded.DragHandle,
                            stringResource(R.string.reorder),
                            modifier = Modifier.detectReorder(state)
                        )
                    }
                }
            }
        }
    }
}
