/*
 * Renders one song row, for a given index, in the songs lazy list. Its click handler either starts
 * playback or toggles the song's selection, depending on the shared selection-mode flag. The
 * trailing slot shows a song menu action outside selection mode, and a selection circle inside it.
 * The selected list and mode flag are snapshot state, so changes made here recompose every row and
 * the header that read them.
 */
package com.kyant.vanilla.ui.main.songs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.kyant.vanilla.data.playable.Browsable
import com.kyant.vanilla.data.playable.PlayQueue
import com.kyant.vanilla.data.song.Song
import androidx.compose.ui.draw.clip

internal class SongItemContent(
    private val items: List<Song>,
    private val isSearching: Boolean,
    private val songs: Browsable,
    private val selectedSongs: SnapshotStateList<Song>,
    private val isInSelectionMode: MutableState<Boolean>,
    private val navController: NavHostController
) {
    /**
     * Declared as a member extension, so it needs a SongItemContent as dispatch receiver and a
     * LazyItemScope as extension receiver; the index must lie within items.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val song = items[index]
        SongItem(
            song = song,
            onClick = {
                if (!isInSelectionMode.value) {
                    // During search only this song is handed to PlayQueue; otherwise the Browsable
                    // that owns the list handles playback.
                    if (isSearching) {
                        PlayQueue.playSongImmediately(song)
                    } else {
                        songs.playWith(song)
                    }
                } else {
                    // Toggles membership by Song equality, and adds only when the song is absent,
                    // so the list never holds the same song twice.
                    if (song in selectedSongs) {
                        selectedSongs -= song
                    } else {
                        selectedSongs += song
                    }
                }
            }
        ) {
            if (!isInSelectionMode.value) {
                SongMenuAction(navController, song = it)
            } else {
                // derivedStateOf makes this row recompose only when its own membership flips, not
                // on every change to the selected list.
                val isSelected by remember { derivedStateOf { song in selectedSongs } }
                // Selected songs show a filled circle, others an outlined ring of the same overall size
                Box(
                    modifier = if (isSelected) {
                        Modifier
                            .padding(end = 8.dp)
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary)
                    } else {
                        // The ring takes 4 + 16 + 4 = 24dp, which matches the 24dp filled circle,
                        // and both keep the 8dp end gap.
                        Modifier
                            .padding(end = 8.dp)
                            .padding(4.dp)
                            .size(16.dp)
                            .clip(CircleShape)
                            .border(2.dp, MaterialTheme.colorScheme.primary, CircleShape)
                    }
                )
            }
        }
    }
}
