/*
 * Maps a menu entry's numeric classId to a Homepage when the object is invoked, reports that
 * choice through onSelect and then closes the menu through onDismissRequest.
 */
package com.kyant.vanilla.ui.main.home

import com.kyant.vanilla.ui.main.home2.Homepage

// classId picks the homepage this menu entry selects; any id above 6 selects Folders
class HomepageMenuAction(
    private val onSelect: (Homepage) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        // Negative ids also fall to the else branch and select Folders.
        when (classId) {
            0 -> select(Homepage.Playlists)
            1 -> select(Homepage.PlayQueue)
            2 -> select(Homepage.Songs)
            3 -> select(Homepage.Albums)
            4 -> select(Homepage.Artists)
            5 -> select(Homepage.AlbumArtists)
            6 -> select(Homepage.Genres)
            else -> select(Homepage.Folders)
        }
    }

    /**
     * The caller receives the choice before the menu closes; swapping these two calls would
     * reverse that order.
     */
    private fun select(homepage: Homepage) {
        onSelect(homepage)
        onDismissRequest()
    }
}
