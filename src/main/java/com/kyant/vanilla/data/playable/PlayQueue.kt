/*
 * Keeps the play queue as a persisted list of song ids and keeps VanillaPlayer's current index
 * pointing at the same song as that list changes. Only baseQueue holds data: it is loaded once in
 * init, saved under the key "queue" through DataSaver, and queue rebuilds Song objects from it.
 * Browsable.playWith calls setSongs before playSongImmediately, so the chosen song is normally
 * already in the list and is only seeked to. The remove methods shift the current index or move
 * playback so the player does not fall out of step with the list.
 */
package com.kyant.vanilla.data.playable

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.datasaver.DataSaver
import com.kyant.vanilla.datasaver.DataSaverMutableListState
import com.kyant.vanilla.player.VanillaPlayer

object PlayQueue {
    val baseQueue: DataSaverMutableListState<Long>
    /**
     * Maps each stored id through Song.fromId and is recomputed when baseQueue changes.
     */
    val queue: List<Song> by derivedStateOf {
        baseQueue.map { songId ->
            Song.fromId(songId)
        }
    }

    fun playSongImmediately(song: Song) {
        val songId = song.id
        if (baseQueue.contains(songId)) {
            val index = baseQueue.indexOf(songId)
            VanillaPlayer.seekTo(index)
        } else {
            // Inserts right after the current song. With 5 songs and current index 2 it inserts at
            // 3. With an empty queue, lastIndex is -1 and insertAt becomes 0.
            val insertAt = VanillaPlayer.currentIndex.coerceAtMost(baseQueue.lastIndex) + 1
            baseQueue.add(insertAt, songId)
            VanillaPlayer.seekTo(insertAt)
        }
    }

    fun removeSong(song: Song) {
        val songId = song.id
        val index = baseQueue.indexOf(songId)
        if (index == -1) return
        removeSongAt(index)
    }

    fun removeSongAt(index: Int) {
        baseQueue.removeAt(index)
        // Removing the song that is playing moves playback to a neighbour, or stops and resets the
        // player once the queue is empty.
        if (index == VanillaPlayer.currentIndex) {
            if (baseQueue.isEmpty()) {
                VanillaPlayer.stop()
                VanillaPlayer.currentIndex = -1
                VanillaPlayer.currentPosition = 0L
            } else {
                // The removed song was the last entry, so playback steps back one. Otherwise the
                // same index now holds the next song.
                if (index == baseQueue.lastIndex + 1) {
                    VanillaPlayer.seekTo((VanillaPlayer.currentIndex - 1).coerceAtLeast(0))
                } else {
                    VanillaPlayer.seekTo(index)
                }
            }
        } else if (index < VanillaPlayer.currentIndex) {
            // An earlier entry was removed, so the current index drops by one to stay on the same
            // song.
            VanillaPlayer.currentIndex = (VanillaPlayer.currentIndex - 1).coerceAtLeast(0)
        }
    }

    fun removeSongs(songs: SnapshotStateList<Song>) {
        songs.forEach { song ->
            removeSong(song)
        }
    }

    fun setSongs(songs: List<Song>) {
        if (songs.isEmpty()) return
        val songIds = songs.map { it.id }
        // If the playing song is in the new list, playback continues and only its index is
        // updated. Otherwise playback stops and the first song is cued without playing.
        val hasNowPlaying = VanillaPlayer.nowPlaying?.id in songIds
        if (hasNowPlaying) {
            val nowPlaying = VanillaPlayer.nowPlaying?.id
            baseQueue.replaceAll(songIds.toList())
            VanillaPlayer.currentIndex = baseQueue.indexOf(nowPlaying)
        } else {
            VanillaPlayer.stop()
            baseQueue.replaceAll(songIds.toList())
            VanillaPlayer.seekToWithoutPlay(0)
        }
    }

    init {
        val queueWriter = DataSaver.Writer<List<Long>> { value ->
            writeList(value, Song.Verbose::write)
        }
        val queueReader = DataSaver.Reader<List<Long>> { readList(Song.Verbose::read) }
        val dataSaver = DataSaver(queueWriter, queueReader)
        // An unreadable saved queue falls back to an empty one.
        val queue = try {
            dataSaver.readData("queue", emptyList<Long>())
        } catch (_: Exception) {
            emptyList()
        }
        baseQueue = DataSaverMutableListState(dataSaver, "queue", queue)
    }
}
