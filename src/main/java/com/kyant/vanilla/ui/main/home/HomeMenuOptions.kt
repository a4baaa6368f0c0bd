/*
 * Runs one home-menu choice picked by value. Value 1 returns the grouped songs narrowed by the
 * search text. Any other value applies a song sort, turns group mode on for 4 through 8, closes
 * the menu and returns Unit. The returned Any is therefore a list for value 1 and Unit otherwise.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.data.song.SongSort
import com.kyant.vanilla.datasaver.DataSaverMutableState
import kotlin.text.contains
import kotlin.text.isBlank

private class HomeMenuOptions(
    private val groupMode: DataSaverMutableState<Boolean>,
    private val isMenuOpen: MutableState<Any>,
    private val value: Int
) : () -> Any {
    override fun invoke(): Any {
        // value 1 filters the grouped songs by the search text held in the state
        if (value == 1) {
            val query = (isMenuOpen.value as TextFieldValue).annotatedString.text
            // With group mode off, songs match by title, album or artist name, ignoring case.
            // Groups left with no songs are dropped.
            if (!groupMode.value) {
                return SongLibrary.groupedSongs.map { browsable ->
                    val songs = browsable.songs.filter { song ->
                        query.isBlank() ||
                            song.title.contains(query, true) ||
                            song.albumName.contains(query, true) ||
                            song.artists.any { artist -> artist.name.contains(query, true) }
                    }
                    if (songs.isEmpty()) null
                    else browsable.copy(browsable.id, browsable.title, browsable.type, songs)
                }.filterNotNull()
            }
            // With group mode on, only group titles are matched, and a blank query keeps every
            // group.
            return SongLibrary.groupedSongs.filter { browsable ->
                query.isBlank() || browsable.title.contains(query, true)
            }
        }
        // Any value other than 0 and 2 through 9 falls back to Bitrate.
        val songSort = when (value) {
            0 -> SongSort.ModifiedTime
            2 -> SongSort.Size
            3 -> SongSort.Title
            4 -> SongSort.Album
            5 -> SongSort.Artist
            6 -> SongSort.Folder
            7 -> SongSort.Genre
            8 -> SongSort.Year
            9 -> SongSort.Duration
            else -> SongSort.Bitrate
        }
        // For example, value 6 sorts by Folder with group mode on, while value 9 sorts by Duration
        // with it off.
        val groupMode = value in 4..8
        SongSort.setSort(songSort)
        this.groupMode.value = groupMode
        isMenuOpen.value = false
        return Unit
    }
}
