/*
 * Renders one song row of a lazy list from its index. It takes items[index] and passes it to
 * SongListItem, with a SongItemClick handler and trailing content from a SongItemContent. Both
 * receive the same selectedSongs list and isInSelectionMode flag, so the handler and the indicator
 * share one selection state.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.component.SongListItem
import kotlinx.coroutines.CoroutineScope

class SongItemsBlock(
    private val items: List<Song>,
    private val scope: CoroutineScope,
    private val selectedSongs: SnapshotStateList<Song>,
    private val isInSelectionMode: MutableState<Boolean>,
    private val isSearching: Boolean,
    private val songs: Browsable
) {
    
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items; an out-of-range index throws.
        val song = items[index]
        // The trailing slot builds a new SongItemContent on each composition and invokes it at
        // once with the row's scope and song.
        SongListItem(
            song = song,
            onClick = SongItemClick(
                scope = this.scope,
                selectedSongs = selectedSongs,
                song = song,
                isInSelectionMode = isInSelectionMode,
                isSearching = isSearching,
                songs = songs
            ),
            trailingContent = {
                SongItemContent(
                    song = song,
                    selectedSongs = selectedSongs,
                    isInSelectionMode = isInSelectionMode
                )(this, it)
            }
        )
    }
}
