package com.kyant.vanilla.ui.main.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.RadioButtonChecked
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun SongItemContent(
    idx: Int,
    list: List<Song>,
    songs: Browsable,
    selectedSongs: SnapshotStateList<Song>,
    isInSelectionMode: MutableState<Boolean>,
    coroutineScope: CoroutineScope
) {
    // Songs are matched by id rather than by instance, so a different Song object with the same id
    // counts as selected.
    val song = list[idx]
    SongListItem(
        song = song,
        onClick = {
            if (isInSelectionMode.value) {
                if (selectedSongs.any { it.id == song.id }) {
                    // removeAll drops every entry with this id, so duplicates cannot linger after
                    // a deselect.
                    selectedSongs.removeAll { it.id == song.id }
                } else {
                    selectedSongs.add(song)
                }
            } else {
                // Outside selection mode, a tap replaces the queue with the whole collection and
                // starts at this song.
                coroutineScope.launch {
                    ReplaceAllMessage.Instance.createAndSend(
                        ClientContext.context,
                        ReplaceAllMessage.ReplaceParams(
                            songCollection = songs as SongCollection,
                            songSelected = song
                        )
                    ).awaitWithConsume()
                }
            }
        },
        trailingContent = {
            if (!isInSelectionMode.value) {
                SongMenuIconButton(song)
            } else {
                // The derived boolean means this icon recomposes only when this song's membership
                // changes, not on every selection edit.
                val isSelected by remember { derivedStateOf { selectedSongs.any { it.id == song.id } } }
                Icon(
                    imageVector = if (isSelected) {
                        Icons.Rounded.RadioButtonChecked
                    } else {
                        Icons.Rounded.RadioButtonUnchecked
                    },
                    contentDescription = null
                )
            }
        }
    )
}
