/*
 * Gives every song one shared lazy-list content type, so row layouts are interchangeable.
 */
package com.kyant.vanilla.ui.main.songs

import com.kyant.vanilla.data.song.Song

object SongContentType : (Song) -> String {
    override fun invoke(song: Song): String {
        return "Song"
    }
}
