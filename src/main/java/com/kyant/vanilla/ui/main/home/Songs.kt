/*
 * Lists a Browsable's songs in a LazyColumn under a sticky header, with scroll-to-top and
 * scroll-to-current-song buttons floating at the bottom end. The selection list and selection-mode
 * flag are created here and passed to both SongsHeader and SongRows, so the header and the rows
 * read and change the same state. Both buttons take their visibility from derivedStateOf over the
 * list state, so they recompose only when the computed Boolean flips, not on every scrolled frame.
 * The sort button and its menu are composed only when sortable is true.
 */
package com.kyant.vanilla.ui.main.home

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.main.SongsHeader

/**
 * A song list with a sticky count header (and the sort menu when [sortable]), and buttons to
 * scroll to the top and to the playing song. The selection is shared by every row and the header.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Songs(
    songs: Browsable,
    modifier: Modifier = Modifier,
    isSearching: Boolean = false,
    sortable: Boolean = false
) {
    // Shared by the LazyColumn and both scroll buttons, which read and move the same scroll
    // position.
    val lazyListState = rememberLazyListState()
    // Used by the rows to launch playback on a tap; it is also passed to the header and the scroll
    // buttons.
    val coroutineScope = rememberCoroutineScope()
    // Saved by song id, so the selection survives recreation along with the mode.
    val selectedSongs = rememberSaveable(
        saver = listSaver({ it.map(Song::id) }, { ids -> ids.map(Song::fromId).toMutableStateList() })
    ) { mutableStateListOf<Song>() }
    val isInSelectionMode = rememberSaveable { mutableStateOf(false) }
    // Not saved, unlike the selection state, so the sort menu is closed after recreation.
    val sortMenuVisible = remember { mutableStateOf(false) }
    // Height of one song row in pixels, for the scroll animations.
    val itemHeight = with(LocalDensity.current) { 64.dp.toPx() }

    SongSelectionClearer(selectedSongs, isInSelectionMode)
    // Enabled only in selection mode, so Back otherwise falls through to other handlers; it ends
    // the mode without touching selectedSongs here.
    BackHandler(enabled = isInSelectionMode.value) { isInSelectionMode.value = false }
    Box(modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(bottom = 72.dp)
        ) {
            stickyHeader {
                SongsHeader(songs, selectedSongs, isInSelectionMode, coroutineScope) {
                    if (sortable) {
                        Box {
                            Surface(
                                onClick = { sortMenuVisible.value = true },
                                shape = CircleShape,
                                color = Color.Transparent
                            ) {
                                SongSortButtonContent(sortMenuVisible)
                            }
                            // Placed in the same Box as the button, so the menu pops up anchored
                            // to it.
                            SongSortMenu(sortMenuVisible.value) { sortMenuVisible.value = false }
                        }
                    }
                }
            }
            // SongRows adds one lazy item per song to this LazyListScope; a new instance is built
            // each time this content runs.
            SongRows(songs, coroutineScope, selectedSongs, isInSelectionMode, isSearching).invoke(this)
        }
        Row(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .navigationBarsPadding()
                .padding(16.dp)
        ) {
            // Shown once the first row has scrolled away.
            val showScrollToTop by remember { derivedStateOf { lazyListState.firstVisibleItemIndex > 0 } }
            AnimatedVisibility(visible = showScrollToTop) {
                ScrollToTopButton(lazyListState, itemHeight, coroutineScope)
            }
            // Shown while the playing song is in this list but no visible row has its index.
            val showScrollToCurrentSong by remember(songs) {
                derivedStateOf {
                    // The index is -1 when the playing song is not in this list, which hides the
                    // button.
                    val index = songs.songs.indexOf(VanillaPlayer.nowPlaying)
                    index != -1 && lazyListState.layoutInfo.visibleItemsInfo.none { it.index == index }
                }
            }
            AnimatedVisibility(visible = showScrollToCurrentSong) {
                // with makes the new icon the receiver, so its Content member can be called.
                with(ScrollToCurrentSongIcon(coroutineScope, songs, lazyListState, itemHeight)) {
                    Content()
                }
            }
        }
    }
}
