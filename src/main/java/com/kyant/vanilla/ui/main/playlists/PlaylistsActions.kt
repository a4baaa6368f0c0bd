/*
 * Builders for click handlers that open a playlist or its edit dialog.
 */
package com.kyant.vanilla.ui.main.playlists

import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.ui.main.MainNavigator

/**
 * Navigation happens only when the returned lambda runs; show gets a provider of the captured
 * playlist.
 */
fun playlistsOpenPlaylist(playlist: Playlist) = {
    MainNavigator.playlist.show { playlist }
}

fun playlistsEditPlaylist(playlist: Playlist) = {
    MainNavigator.editPlaylistDialog.show { playlist }
}
