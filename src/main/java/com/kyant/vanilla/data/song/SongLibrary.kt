@file:Suppress("UNCHECKED_CAST")

package com.kyant.vanilla.data.song

import android.icu.text.Collator
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.kyant.vanilla.config.ConfigListSaver
import com.kyant.vanilla.config.MutableConfigListState
import com.kyant.vanilla.data.browsable.Album
import com.kyant.vanilla.data.browsable.Artist
import com.kyant.vanilla.data.browsable.Folder
import com.kyant.vanilla.data.browsable.Genre
import com.kyant.vanilla.data.browsable.SimpleBrowsable
import java.util.Locale

/**
 * Each base list is persisted under its own key (one file per list), and the derived views below
 * are computed from these lists.
 */
object SongLibrary {
    val baseSongs = MutableConfigListState("songs", ConfigListSaver(encodeSongs, decodeSongs))

    val baseAlbums = MutableConfigListState("albums", ConfigListSaver(encodeAlbums, decodeAlbums))

    val baseArtists = MutableConfigListState("artists", ConfigListSaver(encodeArtists, decodeArtists))

    val baseAlbumArtists = MutableConfigListState("albumArtists", ConfigListSaver(encodeAlbumArtists, decodeAlbumArtists))

    val baseGenres = MutableConfigListState("genres", ConfigListSaver(encodeGenres, decodeGenres))

    val baseFolders = MutableConfigListState("folders", ConfigListSaver(encodeFolders, decodeFolders))

    /**
     * Replaces the six base lists with what a scan found. The albums, artists, genres and folders
     * are those of the songs, each once, names starting with a Han character first (by a Chinese
     * collator), then the rest ignoring case.
     */
    fun updateBaseLibrary(songs: Sequence<Song>) {
        val list = songs.toList()
        baseSongs.replaceWith(list)
        baseAlbums.replaceWith(list.asSequence().map(songAlbum).distinct().sortedByName(0) { it.name })
        baseArtists.replaceWith(list.asSequence().flatMap(songArtists).distinct().sortedByName(12, artistName))
        baseAlbumArtists.replaceWith(list.asSequence().flatMap(songAlbumArtists).distinct().sortedByName(12, albumArtistName))
        baseGenres.replaceWith(list.asSequence().flatMap(songGenres).distinct().sortedByName(10, genreName))
        baseFolders.replaceWith(list.asSequence().map(songFolder).distinct().sortedByName(11) { it.name })
    }

    private fun <T : Any> Sequence<T>.sortedByName(classId: Int, name: (T) -> String): List<T> {
        val han = filter(HanStartPredicate(classId)).toMutableList()
        val rest = this - han.toSet()
        val collator = Collator.getInstance(Locale.CHINA)
        han.sortWith { a, b -> collator.compare(name(a), name(b)) }
        return han + rest.sortedWith(LowercaseKeyComparator(classId))
    }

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
