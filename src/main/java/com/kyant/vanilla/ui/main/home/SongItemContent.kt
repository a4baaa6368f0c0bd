/*
 * Draws a song row's trailing part and handles taps on the row, in two forms. The class shows the
 * song's menu button, or a filled or outlined circle while in selection mode. The function builds
 * a whole SongListItem. Both read the shared isInSelectionMode flag and selectedSongs list, which
 * are snapshot state, so a change to either recomposes the rows that read them. The function
 * matches songs by id, while the class checks list membership by equality.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.RadioButtonChecked
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.component.SongListItem
import com.kyant.vanilla.ui.main.component.SongMenuIconButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Trailing content of a song row: the menu button, or a selection indicator while in selection mode.
class SongItemContent(
    private val song: Song,
    private val isInSelectionMode: MutableState<Boolean>,
    private val selectedSongs: SnapshotStateList<Song>
) {
    
    @Composable
    operator fun invoke(scope: RowScope, song: Song) {
        with(scope) {
            if (!isInSelectionMode.value) {
                SongMenuIconButton(song = this@SongItemContent.song)
            } else {
                // derivedStateOf reruns the membership test only when selectedSongs changes, and
                // it triggers recomposition only when the Boolean result flips. Because remember
                // has no keys, the same derived state is kept for this call site.
                val isSelected by remember { derivedStateOf { this@SongItemContent.song in selectedSongs } }
                if (isSelected) {
                    // Selected: a solid 24dp circle in the primary colour.
                    Box(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary)
                    )
                } else {
                    // Unselected: 4dp of padding on each side of a 16dp ring gives 16 + 8 = 24dp,
                    // the same footprint as the filled circle, so the row does not shift when
                    // toggled.
                    Box(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .padding(4.dp)
                            .size(16.dp)
                            .clip(CircleShape)
                            .border(2.dp, MaterialTheme.colorScheme.primary, CircleShape)
                    )
                }
            }
        }
    }
}

/**
 * Builds the full row for list[idx]. In selection mode a tap toggles the song in selectedSongs;
 * otherwise it calls songs.playWith(song).
 */
@Composable
internal fun SongItemContent(
    idx: Int,
    list: List<Song>,
    songs: Browsable,
    selectedSongs: SnapshotStateList<Song>,
    isInSelectionMode: MutableState<Boolean>,
    coroutineScope: CoroutineScope
) {
    val song = list[idx]
    SongListItem(
        song = song,
        onClick = {
            if (isInSelectionMode.value) {
                // Matching is by id, so a different Song object with the same id counts as
                // selected, and removeAll drops every entry with that id.
                if (selectedSongs.any { it.id == song.id }) {
                    selectedSongs.removeAll { it.id == song.id }
                } else {
                    selectedSongs.add(song)
                }
            } else {
                // playWith runs in a coroutine launched in the given scope, so the click handler
                // returns at once.
                coroutineScope.launch {
                    songs.playWith(song)
                }
            }
        },
        trailingContent = {
            if (!isInSelectionMode.value) {
                SongMenuIconButton(song)
            } else {
                // Uses the same id test as the click handler, so the icon matches what a tap
                // toggles.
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
