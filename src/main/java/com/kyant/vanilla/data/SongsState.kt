/*
 * Keeps the song library, its grouping and its sort order as Compose state, each seeded once when
 * the object is first used. Each of group, sort and songs reads its stored value through a
 * DataSaver under its own key, then wraps that value in a state holder bound to the same key.
 * sortedSongs derives an ordered view from songs and sort.
 */
package com.kyant.vanilla.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.kyant.vanilla.datasaver.DataSaver
import com.kyant.vanilla.datasaver.DataSaverMutableListState
import com.kyant.vanilla.datasaver.DataSaverMutableState

object SongsState {
    var group: SongGroup by DataSaver<SongGroup>(
        writeData = { _, name, value ->
            putParcelable(name, value)
        },
        readData = { name, default ->
            getParcelable(name, SongGroup::class.java) ?: default
        }
    ).let { groupSaver ->
        // A failed read falls back to the default value
        val initialGroup: SongGroup = try {
            // This key must match the one passed to DataSaverMutableState below; a missing entry
            // yields SongGroup.None through the readData fallback.
            groupSaver.readData("songs__group", SongGroup.None)
        } catch (e: Exception) {
            e.printStackTrace()
            SongGroup.None
        }
        DataSaverMutableState(groupSaver, "songs__group", initialGroup)
    }

    var sort: SongSort by DataSaver<SongSort>(
        writeData = { _, name, value ->
            putParcelable(name, value)
        },
        readData = { name, default ->
            getParcelable(name, SongSort::class.java) ?: default
        }
    ).let { sortSaver ->
        val initialSort: SongSort = try {
            sortSaver.readData("songs__sort", SongSort.AddedTime)
        } catch (e: Exception) {
            e.printStackTrace()
            SongSort.AddedTime
        }
        DataSaverMutableState(sortSaver, "songs__sort", initialSort)
    }

    /**
     * Held directly rather than delegated, so sortedSongs can call list operations on it.
     */
    val songs = DataSaver<List<Song>>(
        writeData = { _, name, value ->
            putParcelableList(name, value)
        },
        readData = { name, default ->
            getParcelableList(name, Song::class.java) ?: default
        }
    ).let { songsSaver ->
        val initialSongs: List<Song> = try {
            songsSaver.readData("songs", emptyList())
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        DataSaverMutableListState(songsSaver, "songs", initialSongs)
    }

    val sortedSongs: List<Song> by derivedStateOf {
        when (sort) {
            SongSort.Title -> songs.sortedBy { it.title }
            // Songs with no artists compare as null and come first.
            SongSort.Artist -> songs.sortedBy { it.artists.firstOrNull() }
            SongSort.Album -> songs.sortedBy { it.album }
            // Time sorts put the newest first, so a dateAdded of 200 precedes 100.
            SongSort.AddedTime -> songs.sortedByDescending { it.dateAdded }
            SongSort.ModifiedTime -> songs.sortedByDescending { it.dateModified }
        }
    }
}
