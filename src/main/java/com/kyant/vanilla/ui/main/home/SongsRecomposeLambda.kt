/*
 * Builds the songs screen from one Browsable. It creates the scroll state, coroutine scope,
 * selection list and selection-mode flag once, and passes the same instances to both the item rows
 * and the top bar. Because both share these state objects, a selection made in a row shows up in
 * the top bar's actions, and clearing it from the top bar redraws the rows.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song

@Composable
fun Songs(
    songs: Browsable,
    modifier: Modifier = Modifier,
    isSearching: Boolean = false
) {
    // Shared with the top bar, whose sort and filter buttons read this list's scroll position and
    // layout.
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Saved by song id, so the selection survives recreation along with the mode below.
    val selectedSongs = rememberSaveable(
        saver = listSaver({ it.map(Song::id) }, { ids -> ids.map(Song::fromId).toMutableStateList() })
    ) { mutableStateListOf<Song>() }

    Box(
        modifier = modifier
    ) {
        // rememberSaveable keeps the mode across recreation.
        val isInSelectionMode = rememberSaveable { mutableStateOf(false) }

        // Every row and the top bar get the same selectedSongs and isInSelectionMode objects, so a
        // write from either side is seen by the other on the next recomposition.
        BrowserContent(
            browsable = songs,
            lazyListState = lazyListState,
            itemContent = { index, list ->
                SongItemContent(
                    idx = index,
                    list = list,
                    songs = songs,
                    selectedSongs = selectedSongs,
                    isInSelectionMode = isInSelectionMode,
                    coroutineScope = coroutineScope
                )
            },
            topBar = {
                SongsTopBarContent(
                    songs = songs,
                    lazyListState = lazyListState,
                    selectedSongs = selectedSongs,
                    isInSelectionMode = isInSelectionMode,
                    context = context,
                    coroutineScope = coroutineScope
                )
            }
        )
    }
}
