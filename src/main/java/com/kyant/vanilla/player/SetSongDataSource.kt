/*
 * Points the shared player at the song's URI; null means no player.
 */
package com.kyant.vanilla.player

import android.net.Uri

import com.kyant.vanilla.data.song.Song

internal fun setSongDataSource(song: Song): Unit? {
    return VanillaPlayer.player?.setDataSource(VanillaPlayer.context, Uri.parse(song.uriString))
}
