package com.kyant.vanilla.ui.main.home

import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.playlist.PlaylistLibrary
import kotlin.text.contains
import kotlin.text.isBlank

private class ChipClickLambda(
    val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}

/**
 * Strictly greater than half, so a fraction of exactly 0.5 returns false. The fraction is read
 * again on every call.
 */
private fun isPastHalf(fraction: () -> Float): Boolean = fraction() > 0.5f

// A blank query keeps every playlist; otherwise titles are matched ignoring case.
private fun filterPlaylists(query: String): List<Playlist> =
    PlaylistLibrary.playlists.filter {
        query.isBlank() || it.title.contains(query, true)
    }.toList()
