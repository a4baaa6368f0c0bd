/*
 * Orders Songs, Albums, Artists, Genres or Folders by a name that classId picks, compared after
 * lowercasing; here id 6 reads the folder name and 7 the album name.
 */
package com.kyant.vanilla.data.song

import com.kyant.vanilla.data.browsable.Album
import com.kyant.vanilla.data.browsable.Artist
import com.kyant.vanilla.data.browsable.Folder
import com.kyant.vanilla.data.browsable.Genre

// Orders by the selected name, ignoring case.
class LowercaseKeyComparator(
    private val classId: Int
) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        // compareValues uses plain String order on the lowercased keys, so "apple" and "Apple"
        // compare as 0 and the stable sorts that use this keep their earlier order.
        return compareValues(a.lowercaseKey(), b.lowercaseKey())
    }

    private fun Any.lowercaseKey(): String {
        val text = when (classId) {
            1, 3, 5, 7, 8 -> (this as Song).albumName

            2 -> (this as Song).mainAlbumArtist.name

            4 -> (this as Song).mainGenre.name

            6 -> (this as Song).folder.name

            9 -> (this as Song).mainArtist.name

            10 -> (this as Genre).name

            11 -> (this as Folder).name

            0 -> (this as Album).name

            else -> (this as Artist).name
        }
        return text.lowercase()
    }
}
