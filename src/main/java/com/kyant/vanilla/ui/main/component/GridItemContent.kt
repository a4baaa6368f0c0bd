/*
 * Renders one browsable group as a grid cell, in one of two layouts that each take a song for the
 * artwork and the group for the name. The column layout shows large square art above a centered
 * name of up to two lines. The row layout shows a 56 dp thumbnail, a one-line name and, for groups
 * with more than one song, trailing BrowserItemContent. Each layout passes AsyncImage its own
 * GridItemImageLambda variant and a string built from the song id.
 */
package com.kyant.vanilla.ui.main.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.asyncimage.AsyncImage
import com.kyant.vanilla.ui.main.BrowserItemContent
import com.kyant.vanilla.ui.theme.DynamicVanillaTheme
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape

@Composable
fun GridItemColumnContent(song: Song, group: Browsable) {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Variant 0 loads the full album art rather than the thumbnail. aspectRatio(1f) keeps the
        // art square at whatever width the cell gets.
        AsyncImage(
            song,
            GridItemImageLambda(0),
            "album-${song.id}",
            null,
            modifier = Modifier
                .aspectRatio(1f)
                .fillMaxSize()
                .clip(SmoothRoundedCornerShape.shape8)
        )
        // fillMaxWidth makes the Text span the cell so that TextAlign.Center centers the name
        // under the art.
        Text(
            text = group.name,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun GridItemRowContent(song: Song, group: Browsable) {
    Row(
        modifier = Modifier.padding(start = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Variant 1 returns the song's thumbnail; the fixed 56 dp size suits a row.
        AsyncImage(
            song,
            GridItemImageLambda(1),
            "song-${song.id}",
            null,
            modifier = Modifier
                .size(56.dp)
                .clip(SmoothRoundedCornerShape.shape8)
        )
        // weight(1f) gives the name the width left after the thumbnail and any trailing content,
        // so a long name ends in an ellipsis instead of pushing the trailing content out.
        Text(
            text = group.name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // A single-song group shows only thumbnail and name; with two or more songs,
        // BrowserItemContent is drawn inside DynamicVanillaTheme with the same song.
        if (group.songs.size > 1) {
            DynamicVanillaTheme(song) {
                BrowserItemContent(group, 2)
            }
        }
    }
}
