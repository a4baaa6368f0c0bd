/*
 * A serializable Browsable folder that finds its songs by scanning the whole SongLibrary for a
 * matching folder id, and takes its title from the path.
 */
package com.kyant.vanilla.data.folder

import com.kyant.vanilla.data.playable.Browsable
import com.kyant.vanilla.data.playable.BrowsableType
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary
import kotlinx.serialization.Serializable

@Serializable
data class Folder(
    override val id: Long,
    val path: String
) : Browsable {
    // Declared in the body so it stays out of equals, hashCode and toString
    override val type: BrowsableType = BrowsableType.Album

    /**
     * Refiltered on every access, so each read of size also scans the full library.
     */
    override val songs: List<Song>
        get() = SongLibrary.songs.filter { it.folder.id == id }.toList()
    override val size: Int
        get() = songs.size
    override val title: String
        get() = name
    val name: String
        get() = path.substringAfterLast("/")
}
