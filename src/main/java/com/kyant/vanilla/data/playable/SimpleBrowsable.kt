/*
 * Gives a plain Browsable built either from explicit fields, from a stored ordinal and id string,
 * from the whole library, or from a title and a list of songs grouped by the current sort.
 */
package com.kyant.vanilla.data.playable

import androidx.compose.runtime.State
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongSort

class SimpleBrowsable(
    override val id: Long,
    override val title: String,
    override val type: BrowsableType,
    override val songs: List<Song>
) : Browsable {
    override val size: Int get() = songs.size

    /**
     * type is a BrowsableType ordinal, and song is a list of ids separated by commas, so "3,7"
     * yields two songs.
     */
    constructor(id: Long, title: String, type: Int, song: String) : this(
        id,
        title,
        BrowsableType.values()[type],
        song.split(",").map { Song.fromId(it.toLong()) }
    )

    /**
     * Merges the songs of every library entry into one Songs collection with id -1.
     */
    constructor(libraryState: State<List<Browsable>>) : this(
        -1L,
        "Songs",
        BrowsableType.Songs,
        libraryState.value.flatMap { it.songs }
    )

    /**
     * The id comes from the title's hash, and the type follows the current SongSort.
     */
    constructor(title: String, songs: List<Song>) : this(
        title.hashCode().toLong(),
        title,
        when (SongSort.sort) {
            SongSort.Album -> BrowsableType.Album
            SongSort.Artist -> BrowsableType.Artist
            else -> BrowsableType.Songs
        },
        songs
    )
}
