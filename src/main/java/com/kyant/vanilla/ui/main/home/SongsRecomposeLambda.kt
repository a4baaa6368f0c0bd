package com.kyant.vanilla.ui.main.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song

/**
 * The selection list and the selection-mode flag are hoisted here and shared by every row and the
 * top bar.
 */
@Composable
fun Songs(
    songs: Browsable,
    modifier: Modifier = Modifier,
    isSearching: Boolean = false
) {
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Plain remember, so the selection is lost on recreation.
    val selectedSongs = remember { mutableStateListOf<Song>() }

    Box(
        modifier = modifier
    ) {
        // rememberSaveable keeps the mode across recreation, so the screen can come back in
        // selection mode with an empty selection.
        val isInSelectionMode = rememberSaveable { mutableStateOf(false) }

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
