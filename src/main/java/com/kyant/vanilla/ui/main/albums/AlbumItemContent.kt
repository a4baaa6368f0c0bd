/*
 * Builds album screen pieces: padded album art, a centered row pairing a small rounded thumbnail
 * with the song title, and a footer bar showing a song count and a play button. The play button
 * passes the footer's whole song list to PlaylistState through AlbumActions, and no state is held
 * here.
 */
package com.kyant.vanilla.ui.main.albums

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.data.PlaylistState
import com.kyant.vanilla.data.song.Song

@Composable
fun AlbumArtItem(song: Song, modifier: Modifier = Modifier) {
    AlbumArt(
        song = song,
        modifier = modifier.padding(32.dp, 24.dp)
    )
}

@Composable
fun ColumnScope.AlbumSongMessage(song: Song) {
    Row(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            song,
            { it.loadAlbumArt() },
            "song-${song.id}",
            null,
            Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(4.dp))
        )

        Text(
            text = song.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

@Composable
fun LazyItemScope.AlbumFooterAction(songs: List<Song>) {
    // The label is the list size followed by a fixed suffix, so an empty list shows 0.
    ActionBar("${songs.size} \u9996\u6b4c\u66f2") {
        IconButton(onClick = { AlbumActions(songs) }) {
            Icon(Icons.Default.PlayArrow, contentDescription = null)
        }
    }
}

/**
 * A plain function rather than a composable, so the click callback can call it.
 */
fun AlbumActions(songs: List<Song>) {
    PlaylistState.playSongs(songs)
}
