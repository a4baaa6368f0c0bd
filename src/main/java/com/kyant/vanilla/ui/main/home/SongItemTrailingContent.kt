/*
 * Draws the trailing part of one song row and switches on the shared selection-mode flag. Outside
 * selection mode it shows an info button and a song menu button. The info button only writes the
 * song into menuSong and raises showMenu, so whoever reads that state shows the menu. Inside
 * selection mode it shows a marker that reads the shared selected list, so a toggle made elsewhere
 * redraws it here.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import com.kyant.vanilla.data.song.Song

@Composable
internal fun SongItemTrailingContent(
    song: Song,
    isInSelectionMode: MutableState<Boolean>,
    menuSong: MutableState<Song?>,
    showMenu: MutableState<Boolean>,
    selectedSongs: SnapshotStateList<Song>
) {
    if (!isInSelectionMode.value) {
        IconButton(
            onClick = {
                menuSong.value = song
                showMenu.value = true
            },
            modifier = Modifier.size(24.dp)
        ) {
            Icon(imageVector = Icons.Rounded.Info, contentDescription = null)
        }
        SongMenuIconButton(song)
    } else {
        // Membership is tested by id, not by instance, so a Song rebuilt from its id after a
        // restore still counts as selected. derivedStateOf re-reads the snapshot list whenever it
        // changes, and remember(song) rebuilds the check when the row is reused for another song.
        val isSelected by remember(song) { derivedStateOf { selectedSongs.any { it.id == song.id } } }
        if (isSelected) {
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(color = MaterialTheme.colorScheme.primary)
            )
        } else {
            // The 4dp padding around the 16dp ring adds up to 24dp, the same size as the filled
            // circle, so toggling selection does not shift the row.
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .padding(4.dp)
                    .size(16.dp)
                    .clip(CircleShape)
                    .border(width = 2.dp, color = MaterialTheme.colorScheme.primary, shape = CircleShape)
            )
        }
    }
}
