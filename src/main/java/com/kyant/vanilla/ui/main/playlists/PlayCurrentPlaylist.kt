/*
 * Starts playback of whichever playlist the shared state currently holds.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.runtime.MutableState
import com.kyant.vanilla.data.playlist.Playlist

suspend fun playCurrentPlaylist(currentPlaylist: MutableState<Playlist>) {
    currentPlaylist.value.play()
}
