/*
 * Two private composables that pass a playlist and its dismiss callback, unchanged, to the
 * Playlist and EditPlaylist composables and add nothing of their own.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.runtime.Composable
import com.kyant.vanilla.data.playlist.Playlist

@Composable
private fun PlaylistEditorWrapper(
    playlist: Playlist,
    onDismissRequest: () -> Unit
) {
    Playlist(
        playlist = playlist,
        onDismissRequest = onDismissRequest
    )
}

@Composable
private fun EditPlaylistWrapper(
    playlist: Playlist,
    onDismissRequest: () -> Unit
) {
    EditPlaylist(
        playlist = playlist,
        onDismissRequest = onDismissRequest
    )
}
