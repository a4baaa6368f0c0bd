/*
 * Starts the current playlist's playback from the given song, read from shared state.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.runtime.MutableState
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.song.Song

suspend fun playSongInPlaylist(currentPlaylist: MutableState<Playlist>, song: Song) {
    currentPlaylist.value.playWith(song)
}
