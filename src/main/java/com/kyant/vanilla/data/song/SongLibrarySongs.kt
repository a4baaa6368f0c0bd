/*
 * Produces the views that SongLibrary wraps in derivedStateOf, one instance per classId, and
 * invoke returns a grouped list for id 6 and a sequence otherwise. Ids 0 to 5 read the persisted
 * base lists and drop hidden or blacklisted songs and entities with no songs. Higher ids order
 * SongLibrary.songs by the ordinal of SongSort.sort, and id 6 splits SongLibrary.sortedSongs into
 * titled groups, so the grouped view builds on the sorted one, which builds on the song list.
 */
package com.kyant.vanilla.data.song

import android.icu.text.Collator
import com.kyant.vanilla.data.browsable.SimpleBrowsable
import java.util.Date
import java.util.Locale

/**
 * classId picks the view in the order SongLibrary passes it: 0 songs, 1 album artists, 2 albums, 3
 * artists, 4 folders, 5 genres, 6 grouped songs, and 7 or any other id sorted songs.
 */
class SongLibrarySongs(
    private val classId: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        return if (classId == 6) {
            groupedSongs()
        } else {
            createSequence()
        }
    }

    private fun groupedSongs(): List<SimpleBrowsable> {
        // A LinkedHashMap keeps groups in first-seen order, so headers follow the sorted songs
        // rather than the order of the keys.
        val groups = linkedMapOf<String, MutableList<Song>>()
        // The key matches the current sort: ordinals 0 and 1 use the formatted modification date,
        // 2 and 3 the title initial, and 4 to 9 the field that sort orders on, such as album name
        // for 4.
        val keySelector: (Song) -> String = when (SongSort.sort.ordinal) {
            0, 1 -> { song -> Song.dateFormat.format(Date(song.lastModified)) }

            2, 3 -> { song -> song.title.initial }

            4 -> { song -> song.albumName }
            5 -> { song -> song.mainArtist.name }
            6 -> { song -> song.mainAlbumArtist.name }
            7 -> { song -> song.mainGenre.name }
            8 -> { song -> song.date }
            9 -> { song -> song.folder.name }
            else -> throw NoWhenBranchMatchedException()
        }
        // getOrPut reuses an existing entry, so songs with equal keys land in one group even when
        // they are not adjacent.
        SongLibrary.sortedSongs.forEach { song ->
            groups.getOrPut(keySelector(song)) { mutableListOf() }.add(song)
        }
        return groups.map { (title, songs) ->
            SimpleBrowsable(title, songs)
        }
    }

    /**
     * Uppercases the first char and keeps it only if it is a single A to Z letter: "abc" gives
     * "A", "9 lives" gives "0-9", and an empty title, a Han or accented first letter, or ß
     * (uppercased to "SS") gives "#".
     */
    inline val String.initial get() = firstOrNull()?.uppercase()?.toString().orEmpty().ifEmpty { "#" }
        .let {
            when {
                Regex("[A-Z]").matches(it) -> it

                Regex("[0-9]").matches(it) -> "0-9"

                else -> "#"
            }
        }

    fun createSequence(): Sequence<Any> {
        return when (classId) {
            // Names starting with a Han character come first, ordered by a Chinese collator;
            // the rest follow case-insensitively.
            0 -> {
                // Hidden and blacklisted songs are dropped before the title order is built.
                SongLibrary.baseSongs.asSequence()
                    .filterNot(Song::blacklisted)
                    .filterNot(Song::hidden)
                    .let { visible ->
                        val han = visible.filter { song ->
                            song.title.lowercase().firstOrNull()
                                ?.let { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN } == true
                        }
                        val list = han.toMutableList()
                        // rest keeps the visible songs that are not in the Han set, in base order.
                        val rest = visible - han.toSet()
                        val collator = Collator.getInstance(Locale.CHINA)
                        list.sortWith { a, b -> collator.compare(a.title, b.title) }
                        // Non-Han titles follow in stable lowercase order, so "apple" and "Apple"
                        // tie and keep their base order.
                        list.asSequence() + rest.sortedBy { it.title.lowercase() }
                    }
            }

            1 -> {
                // Ids 1 to 5 share this form: entities whose song list is empty are skipped, while
                // the name order set by updateBaseLibrary is kept.
                SongLibrary.baseAlbumArtists.asSequence().filter { it.songs.isNotEmpty() }
            }

            2 -> {
                SongLibrary.baseAlbums.asSequence().filter { it.songs.isNotEmpty() }
            }

            3 -> {
                SongLibrary.baseArtists.asSequence().filter { it.songs.isNotEmpty() }
            }

            4 -> {
                SongLibrary.baseFolders.asSequence().filter { it.songs.isNotEmpty() }
            }

            5 -> {
                SongLibrary.baseGenres.asSequence().filter { it.songs.isNotEmpty() }
            }

            // Branches follow the ordinal of the current sort.
            else -> when (SongSort.sort.ordinal) {
                // Ordinal 0 puts the oldest modification time first and 1 the newest; equal times
                // keep title order.
                0 -> SongLibrary.songs.sortedBy { it.lastModified }

                1 -> SongLibrary.songs.sortedByDescending { it.lastModified }

                // Ordinal 2 is the title order of the songs view as is; 3 reverses it through a
                // list.
                2 -> SongLibrary.songs

                3 -> SongLibrary.songs.toList().reversed().asSequence()

                // Two stable sorts leave disc as the main key and track within it: songs A(disc 1,
                // track 2), B(2, 1), C(1, 1) go B, C, A by track, then C, A, B by disc; the later
                // album pass uses stable sorts too, so this order holds within each album.
                4 -> SongLibrary.songs
                    .sortedBy { it.trackNumber }
                    .sortedBy { it.discNumber }
                    .let { sorted ->
                        val han = sorted.filter(HanStartPredicate(5))
                        val list = han.toMutableList()
                        val rest = sorted - han.toSet()
                        val collator = Collator.getInstance(Locale.CHINA)
                        list.sortWith { a, b -> collator.compare(a.albumName, b.albumName) }
                        // Ids 5 and 7 both read albumName in their classes, so the Han test and
                        // the order of the rest use the same key.
                        list.asSequence() + rest.sortedWith(LowercaseKeyComparator(7))
                    }

                // The later pass sets the main key: songs end ordered by main artist, then album,
                // then disc and track, with Han-starting names first in each pass.
                5 -> SongLibrary.songs
                    .sortedBy { it.trackNumber }
                    .sortedBy { it.discNumber }
                    .let { sorted ->
                        val han = sorted.filter(HanStartPredicate(8))
                        val list = han.toMutableList()
                        val rest = sorted - han.toSet()
                        val collator = Collator.getInstance(Locale.CHINA)
                        list.sortWith { a, b -> collator.compare(a.albumName, b.albumName) }
                        list.asSequence() + rest.sortedWith(LowercaseKeyComparator(8))
                    }
                    .let { sorted ->
                        val han = sorted.filter(HanStartPredicate(9))
                        val list = han.toMutableList()
                        val rest = sorted - han.toSet()
                        val collator = Collator.getInstance(Locale.CHINA)
                        list.sortWith { a, b -> collator.compare(a.mainArtist.name, b.mainArtist.name) }
                        list.asSequence() + rest.sortedWith(LowercaseKeyComparator(9))
                    }

                // Same layering, with album artist as the main key over album.
                6 -> SongLibrary.songs
                    .sortedBy { it.trackNumber }
                    .sortedBy { it.discNumber }
                    .let { sorted ->
                        val han = sorted.filter(HanStartPredicate(1))
                        val list = han.toMutableList()
                        val rest = sorted - han.toSet()
                        val collator = Collator.getInstance(Locale.CHINA)
                        list.sortWith { a, b -> collator.compare(a.albumName, b.albumName) }
                        list.asSequence() + rest.sortedWith(LowercaseKeyComparator(1))
                    }
                    .let { sorted ->
                        val han = sorted.filter(HanStartPredicate(2))
                        val list = han.toMutableList()
                        val rest = sorted - han.toSet()
                        val collator = Collator.getInstance(Locale.CHINA)
                        list.sortWith { a, b -> collator.compare(a.mainAlbumArtist.name, b.mainAlbumArtist.name) }
                        list.asSequence() + rest.sortedWith(LowercaseKeyComparator(2))
                    }

                // Same layering, with genre as the main key over album.
                7 -> SongLibrary.songs
                    .sortedBy { it.trackNumber }
                    .sortedBy { it.discNumber }
                    .let { sorted ->
                        val han = sorted.filter(HanStartPredicate(3))
                        val list = han.toMutableList()
                        val rest = sorted - han.toSet()
                        val collator = Collator.getInstance(Locale.CHINA)
                        list.sortWith { a, b -> collator.compare(a.albumName, b.albumName) }
                        list.asSequence() + rest.sortedWith(LowercaseKeyComparator(3))
                    }
                    .let { sorted ->
                        val han = sorted.filter(HanStartPredicate(4))
                        val list = han.toMutableList()
                        val rest = sorted - han.toSet()
                        val collator = Collator.getInstance(Locale.CHINA)
                        list.sortWith { a, b -> collator.compare(a.mainGenre.name, b.mainGenre.name) }
                        list.asSequence() + rest.sortedWith(LowercaseKeyComparator(4))
                    }

                // Orders by album as above, then the final stable sortedBy on date makes date the
                // main key, with album, disc and track breaking ties.
                8 -> SongLibrary.songs
                    .sortedBy { it.trackNumber }
                    .sortedBy { it.discNumber }
                    .let { sorted ->
                        val han = sorted.filter(HanStartPredicate(6))
                        val list = han.toMutableList()
                        val rest = sorted - han.toSet()
                        val collator = Collator.getInstance(Locale.CHINA)
                        list.sortWith { a, b -> collator.compare(a.albumName, b.albumName) }
                        list.asSequence() + rest.sortedWith(LowercaseKeyComparator(5))
                    }
                    .sortedBy { it.date }

                // Orders only by folder name, Han-starting names first; songs in one folder keep
                // the title order of the songs view.
                9 -> SongLibrary.songs
                    .let { songs ->
                        val han = songs.filter(HanStartPredicate(7))
                        val list = han.toMutableList()
                        val rest = songs - han.toSet()
                        val collator = Collator.getInstance(Locale.CHINA)
                        list.sortWith { a, b -> collator.compare(a.folder.name, b.folder.name) }
                        list.asSequence() + rest.sortedWith(LowercaseKeyComparator(6))
                    }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
