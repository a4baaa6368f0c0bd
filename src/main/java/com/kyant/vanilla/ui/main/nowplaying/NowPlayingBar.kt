/*
 * Builds the collapsed bar for the given song. It lays out, left to right, a 48dp album art
 * thumbnail, the title and main artist, and two buttons. The play/pause and next taps launch on
 * VanillaPlayer.scope, as Controls does. The icon comes from the shared PlayPauseIcon, so it
 * matches the player state.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.asyncimage.AsyncImage
import com.kyant.vanilla.config.NowPlayingAlbumArtShape
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.main.component.SongAlbumArtToImage
import kotlinx.coroutines.launch

/**
 * The collapsed now-playing bar: album art, title and artist, play/pause and next.
 */
@Composable
fun NowPlayingBar(song: Song, modifier: Modifier = Modifier) {
    // Fixed at 64dp so the 48dp art and the two text lines fit.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 24.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The third argument is built from the song id, so each song gets its own string. The
        // fourth argument is null.
        AsyncImage(
            song,
            SongAlbumArtToImage,
            "now-playing-art-${song.id}",
            null,
            modifier = Modifier
                .size(48.dp)
                .clip(NowPlayingAlbumArtShape.current.baseShape)
                // shows while the art loads, and for songs without one
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text all the width the art and buttons leave. Long titles and
        // artist names are cut to one line with an ellipsis, and the buttons never move.
        Column(Modifier.weight(1f)) {
            Text(
                text = song.title,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = song.mainArtist.name,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The same PlayPauseIcon as in Controls, but the tap calls playPause rather than
        // playPauseOnClick.
        IconButton(onClick = { VanillaPlayer.scope.launch { playPause() } }) {
            PlayPauseIcon()
        }
        // Only next is offered here; previous appears only in the expanded Controls.
        IconButton(onClick = { VanillaPlayer.scope.launch { playNext() } }) {
            Icon(painterResource(R.drawable.fast_forward_24px), stringResource(R.string.next))
        }
    }
}
