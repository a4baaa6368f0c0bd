/*
 * Holds the user's playlists in a saveable list state stored under the "playlists" key and encoded
 * as ProtoBuf bytes. Playlists are found by name, so names act as keys, and canCreatePlaylist
 * keeps them non-blank and unique. Each edit replaces the element at its index with a modified
 * copy.
 */
package com.kyant.vanilla.data.playlist

import com.kyant.datasaver.DataSaver
import com.kyant.datasaver.MutableSaveableListState
import com.kyant.vanilla.data.song.Song
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.protobuf.ProtoBuf

@OptIn(ExperimentalSerializationApi::class)
object PlaylistLibrary {
    val playlists: MutableSaveableListState<Playlist> = run {
        val dataSaver = DataSaver<List<Playlist>>(
            { ProtoBuf.encodeToByteArray(ListSerializer(Playlist.serializer()), it) },
            { ProtoBuf.decodeFromByteArray(ListSerializer(Playlist.serializer()), it) }
        )
        // Falls back to an empty list when the stored data can't be read
        val initialValue = try {
            // Passes an empty list as the default for the "playlists" key.
            dataSaver.readData(emptyList(), "playlists")
        } catch (e: Exception) {
            emptyList()
        }
        MutableSaveableListState(dataSaver, "playlists", initialValue)
    }

    /**
     * For example, "" or "  " give false, and so does a title equal to an existing name; the
     * comparison is exact and case-sensitive.
     */
    fun canCreatePlaylist(title: String): Boolean {
        if (title.isBlank() || PlaylistLibrary.playlists.any { it.name == title }) {
            return false
        }
        return true
    }

    /**
     * Appends the ids to the library's playlist of the same name; ids it already holds are not
     * added again.
     */
    fun addSongs(playlist: Playlist, songs: List<Long>) {
        // Looks the playlist up by name rather than by equality, so a Playlist holding outdated
        // ids still finds the current entry; an unknown name does nothing.
        val index = playlists.indexOfFirst { it.name == playlist.name }
        if (index == -1) return
        // distinct keeps first occurrences in order: [1, 2] plus [2, 3, 3] becomes [1, 2, 3].
        playlists[index] = playlists[index].let { it.copy(playlist = (it.playlist + songs).distinct()) }
    }

    fun removeSong(playlist: Playlist, song: Song) {
        val index = playlists.indexOfFirst { it.name == playlist.name }
        if (index == -1) return
        // Removes every occurrence of the id.
        playlists[index] = playlists[index].let { it.copy(playlist = it.playlist - setOf(song.id)) }
    }

    fun removeSongFromAllPlaylists(song: Song) {
        // Assigning by index replaces the element without changing the size, so the indices stay
        // valid. Playlists without the id are not rewritten.
        playlists.forEachIndexed { i, playlist ->
            if (song.id !in playlist.playlist) return@forEachIndexed
            playlists[i] = playlist.copy(playlist = playlist.playlist - setOf(song.id))
        }
    }
}
