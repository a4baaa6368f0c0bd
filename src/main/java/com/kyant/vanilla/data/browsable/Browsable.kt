/*
 * A serializable named group of songs whose album, artist, genre and folder lists are derived from
 * its songs on each read, and whose play methods hand those songs to PlayQueue.
 */
package com.kyant.vanilla.data.browsable

import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song
import java.io.Serializable

interface Browsable : Serializable {
    val name: String

    val type: BrowsableType

    val songs: List<Song>

    val songCount: Int
        get() = songs.size

    /**
     * Recomputed on every read; distinct keeps the first appearance of each, in song order.
     */
    val albums: List<Browsable>
        get() = songs.map { it.album }.distinct()

    val artists: List<Browsable>
        get() = songs.flatMap { it.artists }.distinct()

    val genres: List<Browsable>
        get() = songs.flatMap { it.genres }.distinct()

    val folders: List<Browsable>
        get() = songs.map { it.folder }.distinct()

    fun copy(name: String = this.name, type: BrowsableType = this.type, songs: List<Song> = this.songs): SimpleBrowsable =
        SimpleBrowsable(name, type, songs)

    suspend fun play() {
        // An empty group plays nothing.
        songs.firstOrNull()?.let { playWith(it) }
    }

    /**
     * The queue becomes these songs and the chosen one plays.
     */
    suspend fun playWith(song: Song) {
        PlayQueue.playSongs(songs, song)
    }
}
