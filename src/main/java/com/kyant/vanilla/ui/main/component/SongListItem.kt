/*
 * Draws a song row and an overflow button that opens the song's menu. The row is a fixed 64 dp Row
 * that is clickable over its whole area. It holds a 40 dp thumbnail, a text column that takes the
 * remaining width, and the caller's trailing content, which is given the same song. The button
 * keeps its own remembered flag: a tap sets it, the menu is composed while it holds, and the
 * menu's dismiss callback clears it.
 */
package com.kyant.vanilla.ui.main.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.asyncimage.AsyncImage
import com.kyant.vanilla.config.HomeConfig
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.song.SongMenu
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape

/**
 * A 64 dp song row: thumbnail, title (and artist and album when HomeConfig asks for subtitles),
 * then the trailing content.
 */
@Composable
fun SongListItem(
    song: Song,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailingContent: @Composable RowScope.(Song) -> Unit = {}
) {
    // clickable comes before padding, so the tap area covers the padding too; Songs also uses 64
    // dp as its row height for its scroll buttons.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .clickable(onClick = onClick)
            .padding(start = 16.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            song,
            SongItemAlbumArtBitmap,
            "song-${song.id}",
            null,
            modifier = Modifier
                .size(40.dp)
                .clip(SmoothRoundedCornerShape.shape8)
        )
        // Weight 1 gives the text whatever width the image and trailing content leave, so a long
        // title ellipsizes instead of pushing the trailing content out.
        Column(Modifier.weight(1f)) {
            Text(
                text = song.title,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            if (HomeConfig.displaySongListSubtitle) {
                // Only the main artist is shown; for example, artist A and album B give "A · B".
                Text(
                    text = "${song.mainArtist.name} · ${song.albumName}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        trailingContent(song)
    }
}

/**
 * Opens the song's menu.
 */
@Composable
fun SongMenuIconButton(song: Song) {
    // Plain remember, so an open menu is closed again after recreation.
    var showMenu by remember { mutableStateOf(false) }
    IconButton(
        onClick = { showMenu = true },
        content = SongListItemIcons.moreIcon
    )
    if (showMenu) {
        song.SongMenu { showMenu = false }
    }
}
