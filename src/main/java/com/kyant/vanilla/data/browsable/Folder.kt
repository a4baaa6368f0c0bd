/*
 * Models a song folder identified by its path, recomputing name, songs and count from the global
 * SongLibrary on each access; the remaining members defer to Browsable defaults.
 */
package com.kyant.vanilla.data.browsable

import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary
import kotlinx.serialization.Serializable

// Equal by path only, like a data class.
@Serializable
data class Folder(
    val path: String
) : Browsable {
    // Not part of equality; omitted from serialized form when it is the default
    override val type: BrowsableType = BrowsableType.Album

    /**
     * Text after the last slash, e.g. "/music/rock" gives "rock"; with no slash the whole path is
     * returned.
     */
    override val name: String
        get() = path.substringAfterLast("/")
    /**
     * Filters the full library on every read; songCount calls this too, so each count rescans the
     * library.
     */
    override val songs: List<Song>
        get() = SongLibrary.songs.filter { this == it.folder }.toList()
    override val songCount: Int
        get() = songs.size
    override val albums: List<Browsable>
        get() = super.albums
    override val artists: List<Browsable>
        get() = super.artists
    override val genres: List<Browsable>
        get() = super.genres
    override val folders: List<Browsable>
        get() = super.folders

    override fun copy(name: String, type: BrowsableType, songs: List<Song>): SimpleBrowsable =
        super.copy(name, type, songs)

    override suspend fun play() = super.play()

    override suspend fun playWith(song: Song) = super.playWith(song)

    companion object {
        val Unknown = Folder("Unknown Folder")
    }
}
