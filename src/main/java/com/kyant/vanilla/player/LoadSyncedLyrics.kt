/*
 * Returns a song's lyrics only when they are SyncedLyrics; otherwise, or with no song, null.
 */
package com.kyant.vanilla.player

import com.kyant.vanilla.data.lyrics.SyncedLyrics
import com.kyant.vanilla.data.song.Song

fun loadSyncedLyrics(song: Song?): SyncedLyrics? {
    return song?.lyrics as? SyncedLyrics
}
