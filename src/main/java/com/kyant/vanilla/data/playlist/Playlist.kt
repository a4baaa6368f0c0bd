/*
 * A named, serializable list of song ids that browses as songs. Equality, hashing and toString use
 * only the name and the id list.
 */
package com.kyant.vanilla.data.playlist

import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.browsable.BrowsableType
import com.kyant.vanilla.data.song.Song
import kotlinx.serialization.Serializable

@Serializable
data class Playlist(
    override val name: String,
    val playlist: List<Long>
) : Browsable {
    override val type: BrowsableType = BrowsableType.Songs

    /**
     * Builds a new list on each read, resolving ids in stored order with duplicates kept.
     */
    override val songs: List<Song>
        get() = playlist.asSequence().map { Song.fromId(it) }.toList()

    companion object {
        val UnknownPlaylist = Playlist(name = "Unknown Playlist", playlist = emptyList())
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + playlist.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Playlist) return false

        if (name != other.name) return false
        if (playlist != other.playlist) return false
        return true
    }

    override fun toString(): String {
        return "Playlist(name=$name, playlist=$playlist)"
    }
}
