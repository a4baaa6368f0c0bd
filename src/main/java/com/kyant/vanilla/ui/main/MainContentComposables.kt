/*
 * Wraps sheet and overlay composables in top-level lambdas whose signatures match their hosts.
 * Some take an AnimatedVisibilityScope receiver and some a ColumnScope receiver. Arguments such as
 * the playlist, target songs and dismiss callback pass straight through to the wrapped composable.
 */
package com.kyant.vanilla.ui.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.kyant.vanilla.data.playlist.Playlist

internal val playlistContent: @Composable (playlist: Playlist, onDismissRequest: () -> Unit) -> Unit =
    { playlist, onDismissRequest ->
        Playlist(playlist, onDismissRequest)
    }

internal val refreshIndicatorContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    RefreshIndicator()
}

/**
 * The targets list is handed on unchanged; each song in it is a candidate for adding.
 */
internal val addToPlaylistContent: @Composable ColumnScope.(targets: List<Song>, onDismissRequest: () -> Unit) -> Unit =
    { targets, onDismissRequest ->
        AddToPlaylist(targets = targets, onDismissRequest = onDismissRequest)
    }

internal val createPlaylistContent: @Composable ColumnScope.(onDismissRequest: () -> Unit) -> Unit =
    { onDismissRequest ->
        CreatePlaylist(onDismissRequest)
    }

internal val editPlaylistContent: @Composable ColumnScope.(playlist: Playlist, onDismissRequest: () -> Unit) -> Unit =
    { playlist, onDismissRequest ->
        EditPlaylist(playlist, onDismissRequest)
    }

/**
 * PlayerSettings is called with no arguments, so onDismissRequest is not forwarded.
 */
internal val playerSettingsContent: @Composable ColumnScope.(onDismissRequest: () -> Unit) -> Unit =
    { PlayerSettings() }
