/*
 * Lambdas that use each song's id as its key and give every song one shared content type.
 */
package com.kyant.vanilla.ui.main.playlists

import com.kyant.vanilla.data.song.Song

val songIdSelector = { song: Song -> song.id }

val songContentTypeSelector = { _: Song -> "Song" }
