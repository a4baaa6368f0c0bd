package com.kyant.vanilla.player

import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import com.kyant.vanilla.data.song.SongLibrary

/**
 * The browse tree: the root holds the library's songs as playable items (media id = song id, the
 * id that onPlayFromMediaId takes); any other parent has no children.
 */
fun loadChildren(
    parentId: String,
    service: PlaybackService,
    result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
) {
    val items = if (parentId == service.mediaRootId) {
        SongLibrary.songs.map { it.toMediaItem() }.toMutableList()
    } else {
        mutableListOf()
    }
    result.sendResult(items)
}
