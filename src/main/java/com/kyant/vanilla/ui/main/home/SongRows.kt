/*
 * Fills a lazy list with one row per song. invoke reads the song list once and passes its size,
 * key and content-type functions and a row-content block to LazyListScope.items.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.BrowserSongLambda
import kotlinx.coroutines.CoroutineScope

// The song rows of a list: one lazy item per song of songs, keyed by song id.
class SongRows(
    @JvmField val songs: Browsable,
    @JvmField val scope: CoroutineScope,
    @JvmField val selectedSongs: SnapshotStateList<Song>,
    @JvmField val isInSelectionMode: MutableState<Boolean>,
    @JvmField val isSearching: Boolean
) : Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyListScope: LazyListScope) {
        val songList = songs.songs
        // The casts give both lambdas the (Any) -> Any shape that ItemKeyFunction takes. The same
        // class is built with arguments 0 and 1.
        val key = BrowserSongLambda(0) as (Any) -> Any
        val contentType = BrowserSongLambda(1) as (Any) -> Any
        val count = songList.size
        val keyFactory = ItemKeyFunction(key, songList)
        val contentTypeFactory = ItemKeyFunction(contentType, songList)
        val itemContent = SongItemsBlock(songList, scope, selectedSongs, isInSelectionMode, isSearching, songs)
        // songList is read once, so the count, keys and row content all come from the same list.
        lazyListScope.items(count, keyFactory, contentTypeFactory) { index -> itemContent(this, index) }
    }
}
