/*
 * Handles a playlist menu choice. Value 0 opens the playlists route and closes the menu. Any other
 * value adds a playlist titled with the typed text and pops back.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.playlist.PlaylistLibrary

private class HomeMenuPlaylistAction(
    private val navController: NavHostController,
    private val isMenuOpen: MutableState<Any>,
    private val value: Int
) : () -> Unit {
    override fun invoke() {
        when (value) {
            0 -> {
                navController.navigate("playlists")
                isMenuOpen.value = false
            }
            else -> {
                // the state holds the title typed for the new playlist
                val title = (isMenuOpen.value as TextFieldValue).annotatedString.text
                // The new id is one above the largest existing id, so ids 3 and 7 give 8, and an
                // empty library gives 0.
                val lastId = PlaylistLibrary.playlists.maxOfOrNull { playlist -> playlist.id }
                PlaylistLibrary.playlists.add(Playlist((lastId ?: -1L) + 1L, title, emptyList()))
                navController.popBackStack()
            }
        }
    }
}
