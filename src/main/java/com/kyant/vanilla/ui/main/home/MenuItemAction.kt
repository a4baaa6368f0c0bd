/*
 * Runs a stored onSelect callback and shapes its result by classId: some cases discard it and
 * return Unit, some return true, some pass it through, one compares it to a threshold, and four
 * treat it as a search query that filters albums, artists, playlists or sorted songs from the
 * shared state objects.
 */
package com.kyant.vanilla.ui.main.home

import com.kyant.vanilla.data.AlbumsState
import com.kyant.vanilla.data.ArtistsState
import com.kyant.vanilla.data.PlaylistsState
import com.kyant.vanilla.data.SongsState

// classId selects which of the shared callback bodies this instance runs
private class MenuItemAction(val onSelect: () -> Any?, val classId: Int) : () -> Any? {
    /**
     * The result type depends on classId, so it is typed Any?; cases 0, 6, 9, 10, 11, 15 and any
     * unlisted id return Unit, 1 and 2 return true, and 3 to 5 return whatever onSelect returned.
     */
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                onSelect()
                Unit
            }
            1 -> {
                onSelect()
                true
            }
            2 -> {
                onSelect()
                true
            }
            3 -> {
                onSelect()
            }
            4 -> {
                onSelect()
            }
            5 -> {
                onSelect()
            }
            6 -> {
                onSelect()
                Unit
            }
            7 -> {
                // onSelect must return a String here or the cast throws; a blank query such as "
                // " returns the full albums list, otherwise matching ignores case, so "ab" keeps
                // "Abbey Road".
                val query = onSelect() as String
                if (query.isBlank()) AlbumsState.albums else AlbumsState.albums.filter { it.contains(query, true) }
            }
            8 -> {
                val query = onSelect() as String
                if (query.isBlank()) ArtistsState.artists else ArtistsState.artists.filter { it.contains(query, true) }
            }
            9 -> {
                onSelect()
                Unit
            }
            10 -> {
                onSelect()
                Unit
            }
            11 -> {
                onSelect()
                Unit
            }
            // The comparison is strict: 0.6 gives true but exactly 0.5 gives false, and a
            // non-Number result makes the cast throw.
            12 -> {
                // threshold on a fractional value such as a progress or offset
                (onSelect() as Number).toFloat() > 0.5f
            }
            13 -> {
                val query = onSelect() as String
                // Playlists and songs are matched on their title field, unlike the album and
                // artist cases, which match the whole string.
                if (query.isBlank()) PlaylistsState.playlists else PlaylistsState.playlists.filter { it.title.contains(query, true) }
            }
            14 -> {
                val query = onSelect() as String
                if (query.isBlank()) SongsState.sortedSongs else SongsState.sortedSongs.filter { it.title.contains(query, true) }
            }
            15 -> {
                onSelect()
                Unit
            }
            else -> {
                onSelect()
                Unit
            }
        }
    }
}
