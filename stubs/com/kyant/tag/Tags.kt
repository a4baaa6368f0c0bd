// Stand-in for the maker's tag library com.kyant.tag, which no package registry serves. Written
// from the project's callers only.
package com.kyant.tag

import kotlinx.serialization.Serializable

/**
 * The tag fields kept with a song; empty or 0 when absent. Several values of one field are joined
 * with "; ".
 */
@Serializable
data class Tags(
    val title: String = "",
    val album: String = "",
    val artist: String = "",
    val albumArtist: String = "",
    val genre: String = "",
    val date: String = "",
    val trackNumber: Int = 0,
    val discNumber: Int = 0,
) {
    companion object {
        fun toTags(metadata: Metadata?): Tags {
            val fields = metadata?.fields ?: return Tags()
            fun text(name: String) = fields[name]?.joinToString("; ").orEmpty()
            // "3/12" is track 3 of 12.
            fun number(name: String) = fields[name]?.firstOrNull()?.substringBefore('/')?.trim()?.toIntOrNull() ?: 0
            return Tags(
                title = text("TITLE"),
                album = text("ALBUM"),
                artist = text("ARTIST"),
                albumArtist = text("ALBUMARTIST"),
                genre = text("GENRE"),
                date = text("DATE"),
                trackNumber = number("TRACKNUMBER"),
                discNumber = number("DISCNUMBER"),
            )
        }
    }
}
