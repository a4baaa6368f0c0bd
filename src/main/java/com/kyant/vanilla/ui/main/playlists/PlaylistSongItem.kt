/*
 * Renders one playlist row on top of SongListItem and routes its click by selection mode: it
 * either toggles the song in the shared selection list or launches playback from that song in the
 * caller's coroutine scope.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.component.SongListItem
import com.kyant.vanilla.ui.main.component.SongMenuIconButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun BoxScope.PlaylistSongItem(
    song: Song,
    scope: CoroutineScope,
    selectedSongs: SnapshotStateList<Song>,
    isInSelectionMode: MutableState<Boolean>,
    currentPlaylist: MutableState<Playlist>,
    songs: MutableState<List<Song>>,
    expanded: Boolean,
) = SongListItem(
    song = song,
    onClick = {
        // In selection mode a click toggles the song, otherwise it starts playback from it
        if (isInSelectionMode.value) {
            // Each click flips membership. With song A selected, a click removes it and the next
            // click adds it back.
            if (selectedSongs.contains(song)) selectedSongs.remove(song) else selectedSongs.add(song)
        } else {
            // onClick is not a suspend function, so the suspend call runs in the caller's scope.
            // The playlist is read from state when the coroutine runs.
            scope.launch { playSongInPlaylist(currentPlaylist, song) }
        }
    }
) {
    // Expanded, each song shows its remove button; otherwise its menu.
    if (expanded) {
        // No tab index is given here; the shared songs and selection state go through unchanged.
        SongActions(
            song = song,
            playlist = currentPlaylist,
            tabIndex = null,
            songs = songs,
            selectedSongs = selectedSongs
        )
    } else {
        SongMenuIconButton(song)
    }
}
