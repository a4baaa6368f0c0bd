/*
 * Draws the song list's top bar, which AnimatedContent swaps between two rows on the
 * selection-mode flag. Outside selection mode it offers sort and filter buttons that appear only
 * once the list is scrolled or holds more songs than are visible. Inside selection mode it offers
 * select-all, add-to-playlist, hide, delete and play actions over the shared selected list. The
 * hide, delete and play actions copy the selection, clear the live list straight away, and send
 * their messages from the shared coroutine scope.
 */
package com.kyant.vanilla.ui.main.home

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DeleteForever
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.PlaylistAdd
import androidx.compose.material.icons.rounded.SelectAll
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun SongsTopBarContent(
    songs: Browsable,
    lazyListState: LazyListState,
    selectedSongs: SnapshotStateList<Song>,
    isInSelectionMode: MutableState<Boolean>,
    context: Context,
    coroutineScope: CoroutineScope
) {
    // The content lambda's inSelectionMode is the state that this content was built for, so during
    // the transition the outgoing row keeps its own buttons instead of reading the new flag.
    AnimatedContent(targetState = isInSelectionMode.value) { inSelectionMode ->
        Row(
            modifier = Modifier.height(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!inSelectionMode) {
                // Converted in every composition from the current density for the buttons' shadow;
                // for example, at density 2.75 the 64dp radius becomes 176 pixels.
                val controlButtonShadowRadius = with(LocalDensity.current) { 64.dp.toPx() }

                val showSortButton = remember {
                    // True only after the first item has scrolled out of view, so the sort button
                    // stays hidden while the list is at its top.
                    derivedStateOf { lazyListState.firstVisibleItemIndex > 0 }
                }
                val showFilterButton = remember {
                    // With 300 songs and 12 rows visible this is true; with 5 songs that all fit
                    // it is false, so filtering is offered only when the list has more songs than
                    // are visible.
                    derivedStateOf { songs.songCount > lazyListState.layoutInfo.visibleItemsInfo.size }
                }

                AnimatedVisibility(visible = showSortButton.value) {
                    SongsSortButton(
                        coroutineScope = coroutineScope,
                        lazyListState = lazyListState,
                        controlButtonShadowRadius = controlButtonShadowRadius
                    )
                }
                AnimatedVisibility(visible = showFilterButton.value) {
                    SongsFilterButton(
                        coroutineScope = coroutineScope,
                        songs = songs,
                        lazyListState = lazyListState,
                        controlButtonShadowRadius = controlButtonShadowRadius
                    )
                }
            } else {
                Icon(
                    imageVector = Icons.Rounded.SelectAll,
                    contentDescription = if (selectedSongs.size != songs.songCount) {
                        stringResource(R.string.select_all)
                    } else {
                        stringResource(R.string.deselect_all)
                    },
                    modifier = Modifier
                        .size(40.dp)
                        .clickable {
                            // Compares counts only: with 10 songs and 3 selected it clears and
                            // then adds all 10, and with all 10 selected it clears. Clearing first
                            // keeps addAll from appending songs that are already selected.
                            if (selectedSongs.size != songs.songCount) {
                                selectedSongs.clear()
                                selectedSongs.addAll(songs as SongCollection)
                            } else {
                                selectedSongs.clear()
                            }
                        }
                        .padding(10.dp)
                )
                Icon(
                    imageVector = Icons.Rounded.PlaylistAdd,
                    contentDescription = stringResource(R.string.add_to_playlist),
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(
                            enabled = selectedSongs.isNotEmpty(),
                            onClick = remember(selectedSongs) { {} }
                        )
                        .padding(10.dp)
                )
                Icon(
                    imageVector = Icons.Rounded.VisibilityOff,
                    contentDescription = stringResource(R.string.hide_songs),
                    modifier = Modifier
                        .size(40.dp)
                        .clickable {
                            // Copy the selection, it is cleared before the coroutine runs
                            val songsToHide = selectedSongs.toList()
                            // Each hide is awaited before the next one starts, so the hides run
                            // one at a time in selection order.
                            coroutineScope.launch {
                                for (song in songsToHide) {
                                    Hidden.add(song.id).awaitWithConsume()
                                }
                            }
                            // Clearing right after launch empties the selection on screen before
                            // the hides have finished.
                            selectedSongs.clear()
                        }
                        .padding(10.dp)
                )
                Icon(
                    imageVector = Icons.Rounded.DeleteForever,
                    contentDescription = stringResource(R.string.delete_songs),
                    modifier = Modifier
                        .size(40.dp)
                        .clickable {
                            val songsToDelete = selectedSongs.toList()
                            coroutineScope.launch {
                                for (song in songsToDelete) {
                                    // Deletion sends one message per song, carrying the context
                                    // and the song id, and each message is awaited before the next
                                    // is sent.
                                    DeleteSongMessage.Instance.createAndSend(context, song.id).awaitWithConsume()
                                }
                            }
                            selectedSongs.clear()
                        }
                        .padding(10.dp)
                )
                Icon(
                    imageVector = Icons.Rounded.PlayArrow,
                    contentDescription = stringResource(R.string.play_songs),
                    modifier = Modifier
                        .size(40.dp)
                        .clickable {
                            val songsToPlay = selectedSongs.toList()
                            // An empty selection returns here without launching or clearing, which
                            // also keeps songsToPlay[0] below from being reached on an empty list.
                            if (songsToPlay.isEmpty()) return@clickable
                            coroutineScope.launch {
                                // Sends the whole copied selection as the collection and its first
                                // entry as the selected song, awaiting the single message inside
                                // the coroutine.
                                ReplaceAllMessage.Instance.createAndSend(
                                    context,
                                    ReplaceAllMessage.ReplaceParams(
                                        songCollection = songsToPlay,
                                        songSelected = songsToPlay[0]
                                    )
                                ).awaitWithConsume()
                            }
                            selectedSongs.clear()
                        }
                        .padding(10.dp)
                )
            }
        }
    }
}
