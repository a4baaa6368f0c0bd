/*
 * Defines a playable collection of songs with an id, title and type. Its artists, albums and route
 * are derived from those fields, and playing it hands its songs to PlayQueue.
 */
package com.kyant.vanilla.data.playable

import com.kyant.vanilla.data.song.Song

sealed interface Browsable {
    val id: Long

    val title: String

    val type: BrowsableType

    val songs: List<Song>

    fun getArtists(): List<Artist> = songs.map { it.artist }.distinct()

    fun getAlbums(): List<Album?> = songs.map { it.album }.distinct()

    val size: Int

    val route: String
        get() = "${type.name.lowercase()}/$id"

    fun play() {
        songs.firstOrNull()?.let { playWith(it) }
    }

    fun playWith(song: Song) {
        PlayQueue.setSongs(songs)
        PlayQueue.playSongImmediately(song)
    }

    fun copy(id: Long, title: String, type: BrowsableType, songs: List<Song>): Browsable =
        SimpleBrowsable(id, title, type, songs)
}
