/*
 * Builds the home screen: a 64 dp top bar, the page menu while it is open, and the page chosen by
 * HomeConfig.currentPage, filtered by the search text. Search mode, the query as a TextFieldValue
 * and the menu flag are saveable states held in Home; only the query's text flows down to
 * HomePage. There, a non-empty query both filters the page's items and marks a song list as
 * searching. Entering search mode focuses the field, and leaving it resets the query.
 */
package com.kyant.vanilla.ui.main.home2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.config.HomeConfig
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.browsable.BrowsableType
import com.kyant.vanilla.data.browsable.SimpleBrowsable
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.playlist.PlaylistLibrary
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.ui.main.albumsHeader
import com.kyant.vanilla.ui.main.artistsHeader
import com.kyant.vanilla.ui.main.foldersHeader
import com.kyant.vanilla.ui.main.genresHeader
import com.kyant.vanilla.ui.main.home.Groups
import com.kyant.vanilla.ui.main.home.HomeIsMenuOpenDefault
import com.kyant.vanilla.ui.main.home.HomeQueryDefault
import com.kyant.vanilla.ui.main.home.HomeSearchModeDefault
import com.kyant.vanilla.ui.main.home.Songs
import com.kyant.vanilla.ui.main.home.openBrowser
import com.kyant.vanilla.ui.main.playlists.Playlists
import com.kyant.vanilla.ui.main.playlists.playlistsOpenPlaylist

/**
 * Top bar (page title, or the search field in search mode), the page menu below it while open,
 * then the page that HomeConfig.currentPage names.
 */
@Composable
fun Home(modifier: Modifier = Modifier) {
    val isInSearchMode = rememberSaveable(init = HomeSearchModeDefault)
    // TextFieldValue.Saver keeps the text along with its selection, so the cursor position also
    // survives recreation.
    val query = rememberSaveable(stateSaver = TextFieldValue.Saver, init = HomeQueryDefault)
    val isMenuOpen = rememberSaveable(init = HomeIsMenuOpenDefault)
    val focusRequester = remember { FocusRequester() }
    // Entering search mode focuses the field.
    LaunchedEffect(isInSearchMode.value) {
        if (isInSearchMode.value) {
            // The effect runs after the composition that turned search mode on, when the field
            // carrying focusRequester is already composed; a request on an unattached requester
            // would throw.
            focusRequester.requestFocus()
        }
    }
    // homepageLabels is indexed by ordinal, so it must list one label per Homepage entry, in
    // declaration order.
    val page = HomeConfig.currentPage

    Column(modifier.fillMaxSize().statusBarsPadding()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(start = 24.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!isInSearchMode.value) {
                Text(
                    text = stringResource(homepageLabels[page.ordinal]),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleLarge
                )
                // Resolved here because stringResource is composable and the semantics block is
                // not; the label names the icon-only button.
                val searchLabel = stringResource(R.string.search)
                IconButton(
                    onClick = { isInSearchMode.value = true },
                    modifier = Modifier.semantics { contentDescription = searchLabel },
                    content = HomeIcons.searchIcon
                )
                val menuLabel = stringResource(R.string.menu)
                // Toggles, so the same button both opens and closes the menu.
                IconButton(
                    onClick = { isMenuOpen.value = !isMenuOpen.value },
                    modifier = Modifier.semantics { contentDescription = menuLabel },
                    content = HomeIcons.menuIcon
                )
            } else {
                // The hint shows only while the text is empty; the field is drawn over it.
                Box(Modifier.weight(1f)) {
                    // For example, a single typed space hides the hint, since the text is no
                    // longer empty.
                    if (query.value.text.isEmpty()) {
                        Text(
                            text = stringResource(R.string.search),
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    // The text colour is taken from LocalContentColor so typed text matches the
                    // title's colour, and singleLine keeps the field to one line.
                    BasicTextField(
                        value = query.value,
                        onValueChange = { query.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        textStyle = MaterialTheme.typography.titleMedium.copy(color = LocalContentColor.current),
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                        singleLine = true
                    )
                }
                // Leaving search mode clears the query, so the whole page shows again.
                val closeLabel = stringResource(R.string.back)
                IconButton(
                    onClick = {
                        isInSearchMode.value = false
                        query.value = TextFieldValue()
                    },
                    modifier = Modifier.semantics { contentDescription = closeLabel },
                    content = HomeIcons.closeIcon
                )
            }
        }
        // The menu expands and fades in below the bar; dismissing from inside it clears the same
        // flag that the menu button toggles.
        AnimatedVisibility(visible = isMenuOpen.value) {
            Menu(onDismiss = { isMenuOpen.value = false })
        }
        // Only the text goes down; the selection part of the TextFieldValue stays in the bar.
        HomePage(page, query.value.text)
    }
}

@Composable
private fun HomePage(page: Homepage, query: String) {
    // A query of only spaces is not empty, so it counts as searching. Yet matches treats a blank
    // query as match-all, so the full list shows while Songs receives isSearching true.
    val isSearching = query.isNotEmpty()
    // Used as the name of the SimpleBrowsable built for the song pages.
    val label = stringResource(homepageLabels[page.ordinal])
    when (page) {
        // Searching shows matching playlists as plain groups; playlistsOpenPlaylist returns an
        // action, which the trailing () runs at once.
        Homepage.Playlists -> if (isSearching) {
            Groups(
                groups = PlaylistLibrary.playlists.filter { it.matches(query) },
                onClick = { playlistsOpenPlaylist(it as com.kyant.vanilla.data.playlist.Playlist)() }
            )
        } else {
            // Without a query, the full Playlists page shows, with an empty lambda as its
            // argument.
            Playlists {}
        }

        // The queue page is not sortable, so its header shows no sort button.
        Homepage.PlayQueue -> Songs(
            songs = SimpleBrowsable(label, BrowsableType.Songs, PlayQueue.queue.filter { it.matches(query) }),
            isSearching = isSearching
        )

        Homepage.Songs -> Songs(
            songs = SimpleBrowsable(label, BrowsableType.Songs, SongLibrary.sortedSongs.filter { it.matches(query) }.toList()),
            isSearching = isSearching,
            sortable = true
        )

        // Groups are filtered by name only and get no onClick, so a tap opens the group's browser
        // page.
        Homepage.Albums -> Groups(SongLibrary.albums.filter { it.matches(query) }.toList(), albumsHeader)
        Homepage.Artists -> Groups(SongLibrary.artists.filter { it.matches(query) }.toList(), artistsHeader)
        // Album artists reuse the artists header.
        Homepage.AlbumArtists -> Groups(SongLibrary.albumArtists.filter { it.matches(query) }.toList(), artistsHeader)
        Homepage.Genres -> Groups(SongLibrary.genres.filter { it.matches(query) }.toList(), genresHeader)
        Homepage.Folders -> Groups(SongLibrary.folders.filter { it.matches(query) }.toList(), foldersHeader)
    }
}

/**
 * A blank query keeps every song; otherwise a song matches by title, album or artist name,
 * ignoring case.
 */
private fun Song.matches(query: String): Boolean =
    query.isBlank() ||
        title.contains(query, true) ||
        albumName.contains(query, true) ||
        artists.any { it.name.contains(query, true) }

// Groups are matched by their name only.
private fun Browsable.matches(query: String): Boolean =
    query.isBlank() || name.contains(query, true)
