package com.kyant.vanilla.player

import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song

/**
 * currentIndex is looked up in baseQueue; an out-of-range index gives null, not an exception.
 */
val VanillaPlayer.nowPlaying: Song?
    get() = PlayQueue.baseQueue.map { Song.fromId(it) }.getOrNull(currentIndex)

val VanillaPlayer.hasNowPlaying: Boolean
    get() = nowPlaying != null

val VanillaPlayer.hasNextSong: Boolean
    get() = when (repeatMode.ordinal) {
        0, 2 -> currentIndex < PlayQueue.queue.lastIndex
        // Ordinal 1 wraps around, so a next song always exists.
        1 -> true
        else -> throw NoWhenBranchMatchedException()
    }

val VanillaPlayer.hasPreviousSong: Boolean
    get() = when (repeatMode.ordinal) {
        0, 2 -> currentIndex > 0
        1 -> true
        else -> throw NoWhenBranchMatchedException()
    }
