/*
 * Builds the page that lists a browsable collection's songs, with a collapsing top bar, a sticky
 * count header, the song rows and sections linking to related albums, artists, genres and folders.
 * Browser owns the selection state, a saveable flag and a list of chosen songs. It hands those
 * same state objects to SongsHeader and the song rows, so entering or leaving selection updates
 * the header, the rows and the close button together. Related-item sections are added through the
 * browsables extension, whose rows open another page on tap. playlistHeader is the playlist
 * counterpart of SongsHeader and adds expand and play controls.
 */
package com.kyant.vanilla.ui.main

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.m3.BottomDialog
import com.kyant.vanilla.ui.main.home.SongSelectionClearer
import com.kyant.vanilla.ui.main.home.SongRows
import com.kyant.vanilla.ui.main.home.openBrowser
import com.kyant.vanilla.ui.main.playlists.AddToPlaylist
import com.kyant.vanilla.ui.main.playlists.CreatePlaylist
import com.kyant.vanilla.ui.main.playlists.playCurrentPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun Browser(
    browsable: Browsable,
    onDismissRequest: () -> Unit
) {
    // Read once here and handed to the related-item sections, whose click handlers open further
    // pages with it.
    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Shared by the top bar and, through nestedScroll on the Scaffold, by the list's scrolling.
    // Scrolling the list up collapses the bar first, and the bar expands again only once the list
    // is back at its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // The transparent container and inherited content color let whatever lies behind this page
    // show through. Only the status bar inset is applied here; the close button adds its own
    // navigationBarsPadding.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            BrowserTopBar(scrollBehavior, browsable, onDismissRequest)
        },
        containerColor = Color.Transparent,
        contentColor = LocalContentColor.current,
        contentWindowInsets = WindowInsets.statusBars
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // The flag uses rememberSaveable, so it is restored after recreation. The selected
            // songs use plain remember and start empty after it.
            val selectionMode = rememberSaveable { mutableStateOf(false) }
            val selectedItems = remember { SnapshotStateList<Song>() }

            // Leaving selection mode drops the current selection
            SongSelectionClearer(selectedItems, selectionMode)
            // Enabled only while selecting, so Back first leaves selection mode. Otherwise the
            // press goes to whatever handler sits outside this page.
            BackHandler(enabled = selectionMode.value) {
                selectionMode.value = false
            }

            // The 72 dp bottom padding equals the 56 dp FAB plus its 16 dp margin, so the last row
            // can scroll clear of the close button.
            LazyColumn(
                contentPadding = PaddingValues(bottom = 72.dp)
            ) {
                // Stays pinned at the top while the songs scroll, until the next section's sticky
                // header pushes it away.
                stickyHeader {
                    SongsHeader(browsable, selectedItems, selectionMode, coroutineScope) {
                        // Play all, from the first song.
                        IconButton(
                            onClick = { coroutineScope.launch(block = BrowserSongPlayer(browsable)) },
                            content = playAllIcon
                        )
                    }
                }
                // SongRows returns a LazyListScope extension. Invoking it with this list's scope
                // adds the rows here, using the same selection state as the header.
                SongRows(browsable, coroutineScope, selectedItems, selectionMode, false).invoke(this)
                // The albums, artists, genres and folders of these songs, each opening its own
                // page; the page's own browsable is left out of its section.
                browsables(albumsHeader, browsable.albums - browsable, context)
                browsables(artistsHeader, browsable.artists - browsable, context)
                browsables(genresHeader, browsable.genres - browsable, context)
                browsables(foldersHeader, browsable.folders - browsable, context)
            }

            AnimatedVisibility(
                visible = selectionMode.value,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .navigationBarsPadding()
                    .padding(16.dp)
            ) {
                // Same exit path as Back; the clearer above then clears the selection.
                FloatingActionButton(onClick = { selectionMode.value = false }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }

    // The dialogs that the song menu and the selection actions open.
    BottomDialog(MainNavigator.addToPlaylistDialog) { targets, onDismiss ->
        @Suppress("UNCHECKED_CAST")
        AddToPlaylist(targets as List<Song>, onDismiss)
    }
    BottomDialog(MainNavigator.createPlaylistDialog) { onDismiss ->
        CreatePlaylist(onDismiss)
    }
}

/**
 * The sticky header of a song list: the song count, or in selection mode the selected count and
 * the selection actions; outside selection mode the extra actions and the button that starts
 * selecting.
 */
@Composable
fun SongsHeader(
    songs: Browsable,
    selectedSongs: SnapshotStateList<Song>,
    isInSelectionMode: MutableState<Boolean>,
    scope: CoroutineScope,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // The title switches between the total count and the selected count on each recomposition that
    // reads the flag.
    ActionBar(
        if (!isInSelectionMode.value) {
            // Outside selection the total count both picks the plural form and fills the text.
            pluralStringResource(R.plurals.number_of_songs, songs.songCount, songs.songCount)
        } else {
            // The first count picks the plural form and the rest fill the format. With 3 of 40
            // songs selected, number_of_selected_songs uses its form for 3 and gets 3 and 40 as
            // arguments.
            pluralStringResource(
                R.plurals.number_of_selected_songs,
                selectedSongs.size,
                selectedSongs.size,
                songs.songCount
            )
        }
    ) {
        // While selecting, the selection actions replace both the caller's actions and the select
        // button.
        if (isInSelectionMode.value) {
            SelectionActions(selectedSongs, scope, songs, LocalContext.current)
        } else {
            // Caller actions come first, so the select button stays the last icon in the row.
            actions()
            IconButton(onClick = { isInSelectionMode.value = true }, content = selectSongsIcon)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.browsables(
    header: @Composable LazyItemScope.() -> Unit,
    browsables: List<Browsable>,
    context: Context
) {
    // Returning before the header is added keeps an empty section from showing a title with no
    // items. On a page for the only album of its songs, the albums list minus the page's browsable
    // is empty, so no albums section appears.
    if (browsables.isEmpty()) return
    stickyHeader(content = header)
    // Each tap opens a new page for that browsable through the context, so one page can lead to
    // the next.
    items(browsables) { browsable ->
        Box(
            Modifier
                .fillMaxWidth()
                .clickable { context.openBrowser(browsable) }
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            BrowserItemContent(browsable, 0)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
fun LazyListScope.playlistHeader(
    playlist: MutableState<Playlist>,
    expanded: MutableState<Boolean>,
    scope: CoroutineScope,
    selectedSongs: SnapshotStateList<Song>,
    isInSelectionMode: MutableState<Boolean>,
    selectionActions: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Added as a sticky item of the caller's list. The count reads playlist.value each time, so
    // replacing the playlist in the state refreshes the header.
    stickyHeader {
        ActionBar(
            if (!isInSelectionMode.value) {
                pluralStringResource(
                    R.plurals.number_of_songs,
                    playlist.value.songCount,
                    playlist.value.songCount
                )
            } else {
                pluralStringResource(
                    R.plurals.number_of_selected_songs,
                    selectedSongs.size,
                    selectedSongs.size,
                    playlist.value.songCount
                )
            }
        ) {
            // In selection mode the header holds the selection's actions only.
            AnimatedVisibility(isInSelectionMode.value, content = selectionActions)
            // The select, more and play controls exist only outside selection mode and disappear
            // at once, while the selection actions animate in and out above.
            if (!isInSelectionMode.value) {
                IconButton(onClick = { isInSelectionMode.value = true }, content = selectSongsIcon)
                // Toggles the caller-owned expanded flag; a filled primary circle marks the
                // expanded state.
                Surface(
                    onClick = { expanded.value = !expanded.value },
                    modifier = Modifier.size(32.dp),
                    shape = CircleShape,
                    color = if (expanded.value) MaterialTheme.colorScheme.primary else Color.Transparent,
                    contentColor = if (expanded.value) MaterialTheme.colorScheme.onPrimary else LocalContentColor.current
                ) {
                    Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.more))
                }
                // Runs playCurrentPlaylist in the caller's coroutine scope with the state object
                // itself, not a copy of its current value.
                Surface(
                    onClick = { scope.launch { playCurrentPlaylist(playlist) } },
                    modifier = Modifier.size(32.dp),
                    shape = CircleShape,
                    color = Color.Transparent,
                    contentColor = LocalContentColor.current
                ) {
                    Icon(Icons.Default.PlayArrow, contentDescription = stringResource(R.string.play_all))
                }
            }
        }
    }
}
