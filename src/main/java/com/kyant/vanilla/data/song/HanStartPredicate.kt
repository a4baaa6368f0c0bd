/*
 * Decides whether a name, picked by classId from a Song, Album, Artist, Genre or Folder, begins
 * with a Han character; callers use it to split a list into a Han-first part and the rest.
 */
package com.kyant.vanilla.data.song

import com.kyant.vanilla.data.browsable.Album
import com.kyant.vanilla.data.browsable.Artist
import com.kyant.vanilla.data.browsable.Folder
import com.kyant.vanilla.data.browsable.Genre

// True when the selected name, lowercased, starts with a Han character.
class HanStartPredicate(
    private val classId: Int
) : Function1<Any, Boolean> {
    override operator fun invoke(instance: Any): Boolean {
        // Unlisted ids, such as 12, cast to Artist; an instance of the wrong type throws
        // ClassCastException.
        val text = when (classId) {
            1, 3, 5, 6, 8 -> (instance as Song).albumName

            2 -> (instance as Song).mainAlbumArtist.name

            4 -> (instance as Song).mainGenre.name

            7 -> (instance as Song).folder.name

            9 -> (instance as Song).mainArtist.name

            10 -> (instance as Genre).name

            11 -> (instance as Folder).name

            0 -> (instance as Album).name

            else -> (instance as Artist).name
        }
        val lowercase = text.lowercase()
        // An empty name has no first char, so the chain becomes null == true, which is false.
        return lowercase.firstOrNull()
            ?.let { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN } == true
    }
}
