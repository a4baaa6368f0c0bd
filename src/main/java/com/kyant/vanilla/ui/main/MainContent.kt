/*
 * Stacks the main screen in one full-size Box, which draws each child over the ones before it: the
 * home pages, an open playlist page, the now-playing panel, then four bottom dialogs. The panel
 * reports its expansion into isExpanded. An effect keyed on that value sets
 * HomeState.isHomeVisible, which decides whether Home is composed at all. Dialog arguments come
 * from MainNavigator untyped and are cast here to the type each dialog takes.
 */
package com.kyant.vanilla.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.home.HomeState
import com.kyant.vanilla.ui.main.playlists.AddToPlaylist
import com.kyant.vanilla.ui.main.playlists.CreatePlaylist
import com.kyant.vanilla.ui.main.playlists.EditPlaylist
import com.kyant.vanilla.ui.main.playlists.Playlist
import com.kyant.vanilla.ui.main.home2.Home
import com.kyant.vanilla.ui.m3.BottomDialog
import com.kyant.vanilla.ui.main.nowplaying.NowPlayingPanel
import com.kyant.vanilla.ui.main.nowplaying.PlayerSettings

/**
 * The main screen: the home pages, with the now-playing bar and panel and the dialogs of
 * MainNavigator drawn over them.
 */
@Composable
fun MainContent() {
    // Only the Boolean is saved; on recreation the Saver builds a new HomeState from it.
    val homeState = rememberSaveable(saver = HomeState.Saver, init = createHomeState)
    // Whether the now-playing panel is fully expanded; the home behind it is then left out.
    val isExpanded = remember(calculation = createIsExpanded)
    // Each change of the key cancels the coroutine started for the old value before the new branch
    // runs.
    LaunchedEffect(isExpanded.value) {
        // Collapsing shows the home at once, while expanding hands the hiding to
        // hideHomeAfterDelay.
        if (isExpanded.value) hideHomeAfterDelay(homeState) else homeState.isHomeVisible = true
    }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.surfaceContainer
    ) {
        Box(Modifier.fillMaxSize()) {
            if (homeState.isHomeVisible) {
                Home()
            }
            // A playlist's page is drawn full-screen over the home, not in a sheet.
            val playlist = MainNavigator.playlist
            if (playlist.isVisible) {
                Playlist(playlist.arg as com.kyant.vanilla.data.playlist.Playlist, playlist::hide)
            }
            // Drawn after the home and the playlist page so it lies over them; its callback writes
            // isExpanded, which restarts the effect above.
            NowPlayingPanel(onExpanded = { isExpanded.value = it })
            // The dialogs come after the panel, so they are drawn over it.
            BottomDialog(MainNavigator.playerSettingsDialog) { PlayerSettings() }
            BottomDialog(MainNavigator.editPlaylistDialog) { playlist, onDismiss ->
                EditPlaylist(playlist as com.kyant.vanilla.data.playlist.Playlist, onDismiss)
            }
            BottomDialog(MainNavigator.addToPlaylistDialog) { targets, onDismiss ->
                @Suppress("UNCHECKED_CAST")
                AddToPlaylist(targets as List<Song>, onDismiss)
            }
            BottomDialog(MainNavigator.createPlaylistDialog) { onDismiss ->
                CreatePlaylist(onDismiss)
            }
        }
    }
}
