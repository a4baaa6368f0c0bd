/*
 * A serializable playlist record: id, title and song list, all defaulted.
 */
package com.kyant.vanilla.data

import kotlinx.serialization.Serializable

@Serializable
data class Playlist(
    val id: Long = 0L,
    val title: String = "",
    val playlist: List<Song> = emptyList()
)
