/*
 * Builds the songs lazy list as a sticky header followed by one row per song, keyed by song id.
 * Each row is drawn by a fresh SongItemContent. The rows and the header share the same selection
 * list and mode flag.
 */
package com.kyant.vanilla.ui.main.songs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController
import com.kyant.vanilla.data.playable.Browsable
import com.kyant.vanilla.data.song.Song

private class SongsListContent(
    private val isSearching: Boolean,
    private val songs: Browsable,
    private val selectedSongs: SnapshotStateList<Song>,
    private val isInSelectionMode: MutableState<Boolean>,
    private val navController: NavHostController
) : (LazyListScope) -> Unit {
    /**
     * stickyHeader is experimental foundation API and needs this opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        scope.stickyHeader {
            SongsHeader(songs, selectedSongs, isInSelectionMode)
        }
        val songs = songs.songs
        scope.items(
            count = songs.size,
            key = { index -> SongIdKey(songs[index]) },
            contentType = { index -> SongContentType(songs[index]) }
        ) { index ->
            SongItemContent(
                items = songs,
                isSearching = isSearching,
                songs = this@SongsListContent.songs,
                selectedSongs = selectedSongs,
                isInSelectionMode = isInSelectionMode,
                navController = navController
            ).run {
                // run supplies SongItemContent as dispatch receiver, while the item lambda already
                // provides the LazyItemScope that invoke extends.
                invoke(index)
            }
        }
    }
}
