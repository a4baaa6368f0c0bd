@file:Suppress("UNCHECKED_CAST")

package com.kyant.vanilla.data.song

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.kyant.vanilla.config.ConfigListSaver
import com.kyant.vanilla.config.MutableConfigListState
import com.kyant.vanilla.data.browsable.Album
import com.kyant.vanilla.data.browsable.Artist
import com.kyant.vanilla.data.browsable.Folder
import com.kyant.vanilla.data.browsable.Genre
import com.kyant.vanilla.data.browsable.SimpleBrowsable

/**
 * Each base list is persisted under its own key, and the derived views below are computed from
 * these lists.
 */
object SongLibrary {
    /**
     * An entry that Song.fromBundle cannot restore becomes baseErrorSong rather than null; the
     * other lists fall back to their own error objects in the same way.
     */
    val baseSongs = MutableConfigListState(
        key = "songs",
        saver = ConfigListSaver(
            save = { it.toBundle() },
            restore = { Song.fromBundle(it) ?: baseErrorSong },
        ),
    )

    val baseAlbums = MutableConfigListState(
        key = "albums",
        saver = ConfigListSaver(
            save = { it.toBundle() },
            restore = { initialBrowsable ->
                Album.fromBundle(initialBrowsable) ?: baseErrorAlbum
            },
        ),
    )

    val baseArtists = MutableConfigListState(
        key = "artists",
        saver = ConfigListSaver(
            save = { it.toBundle() },
            restore = { Artist.fromBundle(it) ?: baseErrorArtist },
        ),
    )

    val baseAlbumArtists = MutableConfigListState(
        key = "albumArtists",
        saver = ConfigListSaver(
            save = { it.toBundle() },
            restore = { Artist.fromBundle(it) ?: baseErrorArtist },
        ),
    )

    val baseGenres = MutableConfigListState(
        key = "genres",
        saver = ConfigListSaver(
            save = { it.toBundle() },
            restore = { Genre.fromBundle(it) ?: baseErrorGenre },
        ),
    )

    val baseFolders = MutableConfigListState(
        key = "folders",
        saver = ConfigListSaver(
            save = { it.toBundle() },
            restore = { Folder.fromBundle(it) ?: baseErrorFolder },
        ),
    )

    /**
     * The number picks the branch in SongLibrarySongs. The cast only fixes the static type, so
     * each number must match the type named here: 6 yields a List, the rest a Sequence.
     */
    val songs by derivedStateOf(SongLibrarySongs(0) as () -> Sequence<Song>)

    val albumArtists by derivedStateOf(SongLibrarySongs(1) as () -> Sequence<Artist>)

    val albums by derivedStateOf(SongLibrarySongs(2) as () -> Sequence<Album>)

    val artists by derivedStateOf(SongLibrarySongs(3) as () -> Sequence<Artist>)

    val folders by derivedStateOf(SongLibrarySongs(4) as () -> Sequence<Folder>)

    val genres by derivedStateOf(SongLibrarySongs(5) as () -> Sequence<Genre>)

    val groupedSongs by derivedStateOf(SongLibrarySongs(6) as () -> List<SimpleBrowsable>)

    /**
     * groupedSongs reads this, and it reads songs, so both follow the visible song list.
     */
    internal val sortedSongs by derivedStateOf(SongLibrarySongs(7) as () -> Sequence<Song>)
}
