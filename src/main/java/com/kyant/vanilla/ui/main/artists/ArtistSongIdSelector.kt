/*
 * Key selector for song rows, returning each song's id.
 */
package com.kyant.vanilla.ui.main.artists

import com.kyant.vanilla.data.song.Song

object ArtistSongIdSelector : (Song) -> Any {
    override fun invoke(song: Song): Any {
        return song.id
    }
}
