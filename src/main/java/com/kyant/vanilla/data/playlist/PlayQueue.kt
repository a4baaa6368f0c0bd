/*
 * Keeps the play queue as a saved list of song ids and edits it so that VanillaPlayer's current
 * index keeps pointing at the right song. Every public method switches to the main dispatcher,
 * changes baseQueue, then corrects VanillaPlayer.currentIndex or seeks. queue turns the ids into
 * Song objects for readers. Some methods build on others: addSongsAtNext repeats addSongAtNext,
 * addSongAtNext and setSongs use moveSong, and playSongs runs setSongs before seeking.
 */
package com.kyant.vanilla.data.playlist

import android.content.Context
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.datasaver.DataSaver
import com.kyant.datasaver.MutableSaveableListState
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PlayQueue {
    // Song ids of the queue, restored from the saved "queue" entry when possible
    val baseQueue: MutableSaveableListState<Long> = run {
        // Ids are stored as one comma-joined string, so [3, 7] becomes "3,7"; reading splits on
        // commas and drops empty pieces before calling toLong.
        val dataSaver = DataSaver<List<Long>>(
            { it.joinToString(",") },
            { data: String -> data.split(",").filter { it.isNotEmpty() }.map { it.toLong() } }
        )
        // If a saved piece fails to parse and toLong throws, the queue starts empty instead of
        // failing object initialization.
        val initialValue = try {
            dataSaver.readData(emptyList(), "queue")
        } catch (e: Exception) {
            emptyList()
        }
        MutableSaveableListState(dataSaver, "queue", initialValue)
    }

    /**
     * This is recomputed when baseQueue changes, and it maps each id through Song.fromId in queue
     * order.
     */
    val queue by derivedStateOf { baseQueue.map { Song.fromId(it) } }

    suspend fun addSong(
        context: Context,
        song: Song,
    ) = withContext(Dispatchers.Main) {
        val id = song.id
        if (baseQueue.contains(id)) {
            context.toast("Already in queue")
        } else {
            baseQueue.add(song.id)

            // If the queue was empty before, the new song sits at index 0, and seekTo(0) makes it
            // the current song.
            if (baseQueue.size == 1) {
                VanillaPlayer.seekTo(0)
            }

            context.toast("Added to queue")
        }
    }

    suspend fun addSongAtNext(
        context: Context,
        song: Song,
    ) = withContext(Dispatchers.Main) {
        if (baseQueue.contains(song.id)) {
            baseQueue.indexOf(song.id).also {
                // A song that is already current stays put. Any other song goes to insertion
                // position current + 1, so with current at 2, a song at 5 lands at 3.
                if (it != VanillaPlayer.currentIndex) {
                    moveSong(it, VanillaPlayer.currentIndex + 1)
                }
            }
        } else {
            (VanillaPlayer.currentIndex.coerceAtMost(baseQueue.lastIndex) + 1).also {
                baseQueue.add(it, song.id)

                if (it == 0) {
                    VanillaPlayer.seekTo(0)
                }
            }
        }

        context.toast("Added to next play")
    }

    suspend fun addSongsAtNext(
        context: Context,
        songs: SnapshotStateList<Song>,
    ) = withContext(Dispatchers.Main) {
        // An empty selection returns here, so no toast is shown.
        if (songs.isEmpty()) return@withContext

        // Reversed so that the songs end up in their original order after the current one; with
        // no current song the first one added becomes current and the others follow it in order.
        for (song in if (VanillaPlayer.currentIndex == -1) songs.toList() else songs.reversed()) {
            addSongAtNext(context, song)
        }

        context.toast("Added songs to next play")
    }

    suspend fun removeSong(
        song: Song
    ) =
        withContext(Dispatchers.Main) {
            val index = baseQueue.indexOf(song.id)
            // A song that is not in the queue leaves everything unchanged.
            if (index == -1) return@withContext
            removeSongAt(index)
        }

    suspend fun removeSongAt(
        index: Int
    ) = withContext(Dispatchers.Main) {
        baseQueue.removeAt(index)

        when (index) {
            VanillaPlayer.currentIndex -> {
                if (baseQueue.isNotEmpty()) {
                    // The current song was last in the queue, so the previous one is chosen. For
                    // example, playing index 3 of 4 and removing it seeks to 2. In the other case,
                    // the song that slid into the removed index becomes current.
                    if (index == baseQueue.lastIndex + 1) {
                        VanillaPlayer.seekTo(if (VanillaPlayer.currentIndex - 1 >= 0) VanillaPlayer.currentIndex - 1 else 0)
                    } else {
                        VanillaPlayer.seekTo(index)
                    }
                } else {
                    // The queue is now empty, so playback stops and the player is reset to having
                    // no current song.
                    VanillaPlayer.stop()
                    VanillaPlayer.currentIndex = -1
                    VanillaPlayer.currentPosition = 0
                }
            }

            else -> {
                // A removal before the current song shifts that song down by one. For example,
                // current 4 with index 1 removed becomes 3.
                if (index < VanillaPlayer.currentIndex) {
                    VanillaPlayer.currentIndex =
                        if (VanillaPlayer.currentIndex - 1 >= 0) VanillaPlayer.currentIndex - 1 else 0
                }
            }
        }
    }

    suspend fun moveSong(
        from: Int,
        to: Int,
    ) = withContext(Dispatchers.Main) {
        // from must be an existing index, while to may equal size, which means append at the end.
        if (from == to || from !in 0..<baseQueue.size || to !in 0..baseQueue.size) return@withContext

        // The edited copy replaces baseQueue in one assignment, not through two separate edits.
        baseQueue.toMutableList().apply {
            val item = removeAt(from)
            add(if (from < to) to - 1 else to, item)
            baseQueue.value = toList()
        }

        // Adjust the current index after the move; a song moved down ends up at to - 1.
        val target = if (from < to) to - 1 else to
        VanillaPlayer.currentIndex = when {
            // If current lies outside the moved span, it is unchanged. If it lies inside the span
            // but is not the moved song, it shifts one step toward from: from 1 to 5 with current
            // 3 gives 2, and from 5 to 1 with current 3 gives 4. If current is the moved song, it
            // follows it to target.
            maxOf(from, target) < VanillaPlayer.currentIndex -> VanillaPlayer.currentIndex
            minOf(from, target) > VanillaPlayer.currentIndex -> VanillaPlayer.currentIndex
            from != VanillaPlayer.currentIndex -> when {
                from < to -> if (VanillaPlayer.currentIndex - 1 >= 0) VanillaPlayer.currentIndex - 1 else 0
                else -> if (VanillaPlayer.currentIndex + 1 <= baseQueue.lastIndex) VanillaPlayer.currentIndex + 1 else baseQueue.lastIndex
            }

            else -> target
        }
    }

    suspend fun clearPlaylist() = withContext(Dispatchers.Main) {
        baseQueue.clear()

        VanillaPlayer.stop()
        VanillaPlayer.currentIndex = -1
        VanillaPlayer.currentPosition = 0
    }

    suspend fun setSongs(
        songs: List<Song>,
        initialSong: Song?,
    ): Unit = withContext(Dispatchers.Main) {
        if (songs.isEmpty()) return@withContext

        if (!VanillaPlayer.shuffleEnabled) {
            // currentIndex is set without seeking, so nothing starts playing here. If initialSong
            // is not among songs, indexOf returns -1.
            baseQueue.value = songs.map { it.id }
            initialSong?.let { VanillaPlayer.currentIndex = baseQueue.indexOf(it.id) }
        } else {
            baseQueue.value = songs.map { it.id }.toMutableList().apply { shuffle() }
            if (initialSong == null) {
                VanillaPlayer.seekToWithoutPlay(0)
            } else {
                // The initial song is moved to the front and becomes current. If it already landed
                // at 0, moveSong returns early.
                VanillaPlayer.currentIndex = 0.also { moveSong(baseQueue.indexOf(initialSong.id), it) }
            }
        }
    }

    suspend fun playSongs(
        songs: List<Song>,
        initialSong: Song?,
    ): Unit = withContext(Dispatchers.Main) {
        if (songs.isEmpty()) return@withContext

        setSongs(songs = songs, initialSong = initialSong)
        // setSongs only selects the starting song, and seekTo then plays it. Without an initial
        // song, the queue is only replaced.
        initialSong?.let { VanillaPlayer.seekTo(baseQueue.indexOf(it.id)) }
    }

    suspend fun playSongImmediately(
        song: Song,
    ): Unit = withContext(Dispatchers.Main) {
        val id = song.id
        // A song that is already queued is played where it stands. Otherwise it is inserted after
        // the current song, the same way as in addSongAtNext, and played.
        if (baseQueue.contains(id)) {
            baseQueue.indexOf(id).also { VanillaPlayer.seekTo(it) }
        } else {
            (VanillaPlayer.currentIndex.coerceAtMost(baseQueue.lastIndex) + 1).also {
                baseQueue.add(it, id)
                VanillaPlayer.seekTo(it)
            }
        }
    }
}
