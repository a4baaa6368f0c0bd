package com.kyant.vanilla.ui.main.playlists

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.playlist.PlaylistLibrary
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.PlaylistScaffold
import com.kyant.vanilla.ui.main.home.movePlaylistItem
import com.kyant.vanilla.ui.main.playlistHeader
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

/**
 * A playlist's page: its name, the header with the song count, the expand toggle (which shows each
 * song's remove button), the play and select buttons (the selection's actions in selection mode),
 * then its songs. A long press drags a song to another place; the new order is saved when the drag
 * ends.
 */
@Composable
fun Playlist(playlist: Playlist, onDismissRequest: () -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The page follows the library's playlist of this name, so its edits show here at once.
    val currentPlaylist = remember(playlist.name) { mutableStateOf(playlist) }
    val libraryPlaylist = PlaylistLibrary.playlists.firstOrNull { it.name == playlist.name }
    LaunchedEffect(libraryPlaylist) {
        // A deleted playlist closes its page.
        if (libraryPlaylist == null) onDismissRequest() else currentPlaylist.value = libraryPlaylist
    }
    val songs = remember { mutableStateOf(currentPlaylist.value.songs) }
    LaunchedEffect(currentPlaylist.value) {
        songs.value = currentPlaylist.value.songs
    }
    val expanded = remember { mutableStateOf(false) }
    val selectedSongs = remember { mutableStateListOf<Song>() }
    val isInSelectionMode = remember { mutableStateOf(false) }
    BackHandler(onBack = onDismissRequest)
    // Registered after the page's own, so Back first leaves selection mode.
    BackHandler(enabled = isInSelectionMode.value) { isInSelectionMode.value = false }
    LaunchedEffect(isInSelectionMode.value) {
        clearSelectionWhenNotInSelectionMode(selectedSongs, isInSelectionMode)
    }

    // Header at position 0, songs from 1, as moveListItem and canDragOver expect.
    val reorderState = rememberReorderableLazyListState(
        onMove = moveListItem(songs),
        canDragOver = canDragOver(songs),
        onDragEnd = { from, to -> movePlaylistItem(currentPlaylist)(from, to) }
    )
    Surface(color = MaterialTheme.colorScheme.surfaceContainer) {
        PlaylistScaffold(currentPlaylist, onDismissRequest) { paddingValues ->
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                LazyColumn(
                    modifier = Modifier
                        .reorderable(reorderState)
                        .detectReorderAfterLongPress(reorderState),
                    state = reorderState.listState,
                    contentPadding = PaddingValues(bottom = 72.dp)
                ) {
                    playlistHeader(currentPlaylist, expanded, scope, selectedSongs, isInSelectionMode) {
                        SelectionActions(selectedSongs, currentPlaylist, songs, scope, context)
                    }
                    val items = songs.value
                    items(items.size, key = { items[it].id }) { index ->
                        PlaylistSongs(
                            items, reorderState, scope, selectedSongs, isInSelectionMode,
                            currentPlaylist, songs, index, expanded.value
                        )
                    }
                }
            }
        }
    }
}

/**
 * The per-song action of an expanded playlist: remove the song from it.
 */
@Composable
fun RowScope.SongActions(
    song: Song,
    playlist: MutableState<Playlist>,
    tabIndex: Int?,
    songs: MutableState<List<Song>>,
    selectedSongs: SnapshotStateList<Song>
) {
    IconButton(
        onClick = {
            selectedSongs.remove(song)
            songs.value = songs.value - song
            PlaylistLibrary.removeSong(playlist.value, song)
        },
        content = PlaylistRemoveSongIcon
    )
}
