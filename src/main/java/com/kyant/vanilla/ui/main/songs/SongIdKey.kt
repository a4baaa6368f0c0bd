/*
 * Keys list rows by song id, so ids must be unique within one list.
 */
package com.kyant.vanilla.ui.main.songs

import com.kyant.vanilla.data.song.Song

object SongIdKey : (Song) -> Any {
    override fun invoke(song: Song): Any {
        return song.id
    }
}
