/*
 * Shows the library's playlists and the dialog bodies that create, delete and fill them, each
 * reading or changing PlaylistLibrary.playlists directly. PlaylistItem is the one row layout
 * shared by the list, the edit dialog's header and the add-to-playlist picker. A playlist's name
 * acts as its identity: list rows are keyed by it and deletion removes every entry carrying it.
 * Opening and editing go through playlistsOpenPlaylist and playlistsEditPlaylist, which return the
 * click actions that the rows then run.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.DeleteForever
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.playlist.PlaylistLibrary
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.ActionBar
import com.kyant.vanilla.ui.main.MainNavigator
import com.kyant.vanilla.ui.main.MenuItem

/**
 * The playlists: a header with the new-playlist button, then one row per playlist, which opens it;
 * its more button opens the playlist's edit dialog.
 */
@Composable
fun Playlists(onDismissRequest: () -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 72.dp)
    ) {
        // The action bar is the list's first item, so it scrolls away with the rows instead of
        // staying pinned above them.
        item {
            ActionBar(stringResource(R.string.home__playlists), actions = PlaylistsActionBar)
        }
        // Rows are keyed by playlist name, so names must stay unique in the library, because a
        // lazy list does not accept two items with the same key; a row's click opens the playlist
        // first and only then calls onDismissRequest.
        items(PlaylistLibrary.playlists, key = { it.name }) { playlist ->
            PlaylistItem(
                playlist = playlist,
                onClick = {
                    playlistsOpenPlaylist(playlist)()
                    onDismissRequest()
                }
            ) {
                // The more button handles its own click, so it opens the edit dialog without also
                // opening the playlist through the row's click.
                IconButton(onClick = playlistsEditPlaylist(playlist), content = PlaylistMoreIcon)
            }
        }
    }
}

/**
 * A 64 dp playlist row: its icon, name and song count, then the trailing content.
 */
@Composable
fun PlaylistItem(
    playlist: Playlist,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailingContent: @Composable RowScope.() -> Unit = {}
) {
    // clickable comes before padding in the chain, so the ripple and touch area cover the full
    // row, including the padded edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .clickable(onClick = onClick)
            .padding(start = 24.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, with a null description, so accessibility reads only the name
        // and the count.
        Icon(Icons.Rounded.QueueMusic, contentDescription = null)
        // weight(1f) gives the text column all the width the icon and trailing content leave,
        // which pushes the trailing content to the row's end.
        Column(Modifier.weight(1f)) {
            Text(playlist.name, style = MaterialTheme.typography.bodyLarge)
            // The size of playlist.playlist is passed twice, once to pick the plural form and once
            // as the format argument, so for example 1 gives the singular text and 0 or 2 the
            // plural, following the locale's rules.
            Text(
                pluralStringResource(R.plurals.number_of_songs, playlist.playlist.size, playlist.playlist.size),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // It defaults to nothing, so in EditPlaylist and AddToPlaylist the row ends right after
        // the text.
        trailingContent()
    }
}

/**
 * Asks for a title and creates an empty playlist with it. Create stays disabled while the title is
 * blank or another playlist has it.
 */
@Composable
fun CreatePlaylist(onDismissRequest: () -> Unit) {
    // The title state is remembered across recompositions, so typed text stays until the dialog
    // leaves composition.
    val title = remember(calculation = NewPlaylistTitleInitializer)
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so it runs once when the dialog enters composition and focuses the text
    // field; the requester is attached by the focusRequester modifier below before the effect
    // runs.
    LaunchedEffect(Unit, block = NewPlaylistFocusRequest(focusRequester))
    Text(
        stringResource(R.string.new_playlist),
        modifier = Modifier.padding(horizontal = 24.dp),
        style = MaterialTheme.typography.titleLarge
    )
    BasicTextField(
        value = title.value,
        onValueChange = { title.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .focusRequester(focusRequester),
        textStyle = MaterialTheme.typography.titleMedium.copy(color = LocalContentColor.current),
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        singleLine = true
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.End
    ) {
        TextButton(onClick = onDismissRequest, content = CreatePlaylistCancel)
        // The new playlist starts empty and takes the typed text exactly as entered; the dialog
        // closes only after the playlist is added.
        TextButton(
            onClick = {
                PlaylistLibrary.playlists.add(Playlist(name = title.value.text, playlist = emptyList()))
                onDismissRequest()
            },
            enabled = PlaylistLibrary.canCreatePlaylist(title.value.text),
            content = CreatePlaylistCreate
        )
    }
}

/**
 * The actions on a whole playlist: delete it.
 */
@Composable
fun EditPlaylist(playlist: Playlist, onDismissRequest: () -> Unit) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The click does nothing here, so this row only shows which playlist is being edited.
        PlaylistItem(playlist = playlist, onClick = {})
        MenuItem(
            onClick = { deletePlaylist(playlist, onDismissRequest) },
            icon = Icons.Rounded.DeleteForever,
            text = stringResource(R.string.delete)
        )
    }
}

/**
 * The playlist is removed from the library before the callback runs.
 */
fun deletePlaylist(playlist: Playlist, onDismissRequest: () -> Unit) {
    // Every playlist with this name is removed, not only the instance that was passed in.
    PlaylistLibrary.playlists.removeAll { it.name == playlist.name }
    onDismissRequest()
}

/**
 * Adds [targets] to the playlist picked from the list; the first row creates a new playlist, which
 * then shows up in the list.
 */
@Composable
fun AddToPlaylist(targets: List<Song>, onDismissRequest: () -> Unit) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // onDismissRequest is not called, so this picker stays open while the create dialog is
        // shown.
        MenuItem(
            onClick = { MainNavigator.createPlaylistDialog.show() },
            icon = Icons.Rounded.Add,
            text = stringResource(R.string.new_playlist)
        )
        // A plain loop, not a lazy list, so every playlist row is composed at once.
        for (playlist in PlaylistLibrary.playlists) {
            // Only the songs' ids are handed to addSongs, and the picker closes right after the
            // add.
            PlaylistItem(
                playlist = playlist,
                onClick = {
                    PlaylistLibrary.addSongs(playlist, targets.map { it.id })
                    onDismissRequest()
                }
            )
        }
    }
}
