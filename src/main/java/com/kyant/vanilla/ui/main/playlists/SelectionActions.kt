/*
 * Draws a rounded bar in the primary container colour with five icon buttons that act on the songs
 * selected in a playlist. SelectionActions supplies only the surface. SelectionActionsRow reads
 * the shared selectedSongs list during composition to choose labels and the enabled state. On
 * click it either changes that list directly or launches this package's suspend helpers (hide,
 * delete, queue next) in the given scope. The caller owns the selection, so every change made here
 * is seen by the list rows that read it.
 */
package com.kyant.vanilla.ui.main.playlists

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.MainNavigator
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The AnimatedVisibilityScope receiver is not used inside; it only limits where the bar can be
 * called from.
 */
@Composable
fun AnimatedVisibilityScope.SelectionActions(
    selectedSongs: SnapshotStateList<Song>,
    currentPlaylist: MutableState<Playlist>,
    songs: MutableState<List<Song>>,
    scope: CoroutineScope,
    context: Context
) {
    Surface(
        shape = SmoothRoundedCornerShape.shape16,
        color = MaterialTheme.colorScheme.primaryContainer
    ) {
        SelectionActionsRow(
            selectedSongs = selectedSongs,
            currentPlaylist = currentPlaylist,
            songs = songs,
            scope = scope,
            context = context,
        )
    }
}

/**
 * Holds all button logic; the parameters arrive unchanged from SelectionActions.
 */
@Composable
private fun SelectionActionsRow(
    selectedSongs: SnapshotStateList<Song>,
    currentPlaylist: MutableState<Playlist>,
    songs: MutableState<List<Song>>,
    scope: CoroutineScope,
    context: Context
) {
    // Only add-to-playlist is disabled when nothing is selected. Hide, delete and play still
    // launch with an empty selection.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Reading the size here makes the row recompose whenever the selection changes.
        val selectedSongsCount = selectedSongs.size
        // Compares against the playlist's songCount, not the length of songs. With 5 songs and 5
        // selected, the label becomes deselect all.
        val isAllSelected = selectedSongsCount == currentPlaylist.value.songCount

        // select all
        Icon(
            imageVector = Icons.Default.SelectAll,
            contentDescription = stringResource(
                if (!isAllSelected) R.string.select_all else R.string.deselect_all
            ),
            modifier = Modifier
                .size(48.dp)
                .clickable {
                    // Uses the size at click time, not the count captured at composition.
                    if (selectedSongs.size != currentPlaylist.value.songCount) {
                        // Clearing first stops already selected songs from being added twice. With
                        // 2 of 5 selected, the result is exactly 5.
                        selectedSongs.clear()
                        // Selects the songs held in the shared songs state, in their current
                        // order.
                        selectedSongs.addAll(songs.value)
                    } else {
                        selectedSongs.clear()
                    }
                }
                .padding(12.dp)
        )

        // add to playlist
        Icon(
            imageVector = Icons.Default.PlaylistAdd,
            contentDescription = stringResource(R.string.add_to_playlist),
            modifier = Modifier
                .size(48.dp)
                .clickable(enabled = selectedSongsCount > 0) {
                    // toList hands over a plain copy of the selection, not the live
                    // SnapshotStateList.
                    MainNavigator.addToPlaylistDialog.show { selectedSongs.toList() }
                }
                .padding(12.dp)
        )

        // hide
        Icon(
            imageVector = Icons.Default.VisibilityOff,
            contentDescription = stringResource(R.string.hide_songs),
            modifier = Modifier
                .size(48.dp)
                .clickable { scope.launch { hideSelectedSongs(selectedSongs) } }
                .padding(12.dp)
        )

        // delete
        Icon(
            imageVector = Icons.Default.DeleteForever,
            contentDescription = stringResource(R.string.delete_songs),
            modifier = Modifier
                .size(48.dp)
                .clickable { scope.launch { deleteSelectedSongs(context, selectedSongs) } }
                .padding(12.dp)
        )

        // play: queue the selected songs to play next
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = stringResource(R.string.play_songs),
            modifier = Modifier
                .size(48.dp)
                .clickable { scope.launch { addSelectedSongsToQueue(context, selectedSongs) } }
                .padding(12.dp)
        )
    }
}
