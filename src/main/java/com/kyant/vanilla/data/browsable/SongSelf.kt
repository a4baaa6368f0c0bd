package com.kyant.vanilla.data.browsable

import android.icu.text.Collator
import com.kyant.vanilla.data.song.Song
import java.lang.Character.UnicodeScript
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * A virtual playlist made of the given song ids.
 */
@Serializable
data class SongSelf(
    val songIds: List<Long>,
    override val name: String = defaultName(songIds),
) : Browsable {

    override val type: BrowsableType = BrowsableType.Songs

    companion object {
        val Unknown = SongSelf(listOf(-1L))

        /**
         * Uses the first id's song title as the name; an empty id list, or a null result along the
         * chain, falls back to Song.Unknown.title.
         */
        private fun defaultName(songIds: List<Long>) =
            songIds.firstOrNull()?.let(Song::fromId)?.title ?: Song.Unknown.title
    }

    constructor(songIds: List<Long>) : this(songIds, defaultName(songIds))

    /**
     * Rebuilds and re-sorts the whole song list on every read.
     */
    override val songCount: Int
        get() = songs.size

    override val songs: List<Song>
        get() {
            // The lazy sequence is walked twice, by the filter and by the subtraction, so
            // Song::fromId runs again for each pass.
            val allSongs = songIds.asSequence().map(Song::fromId)
            // Songs whose title starts with a Han character come first, ordered by the Chinese collator
            val customSongs = allSongs
                .filter { song ->
                    val firstChar = song.title.firstOrNull()
                    firstChar != null && UnicodeScript.of(firstChar.code) == UnicodeScript.HAN
                }
                .run {
                    val mutableSongs = toMutableList()
                    // Removes every occurrence of any song equal to one of the Han-titled songs,
                    // so the two groups never overlap.
                    val otherSongs = allSongs - toSet()
                    val collator = Collator.getInstance(Locale.CHINA)
                    mutableSongs.sortWith { o1, o2 -> collator.compare(o1.title, o2.title) }
                    // Non-Han titles use plain String order, where uppercase sorts before
                    // lowercase: "A" comes before "b".
                    otherSongs.sortedWith(compareBy { it.title }).let { mutableSongs.asSequence() + it }
                }
            return customSongs.toList()
        }
}
