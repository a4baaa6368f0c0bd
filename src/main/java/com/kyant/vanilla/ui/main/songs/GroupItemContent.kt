/*
 * Draws one row of the grouped song list. Each row shows the artwork of the group's first song and
 * the group title. Groups of more than one song also get a circular badge and a song list that can
 * expand. GroupItemContent is built once with the whole group list and then called for each lazy
 * item with an index, so each call finds its group by position. The row's press state comes from
 * an interaction source that the click handler also uses, and it drives the expanded flag, so the
 * inner list shows only while the row is held down.
 */
package com.kyant.vanilla.ui.main.songs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.kyant.vanilla.data.playable.Browsable
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.BrowserCoverContent
import com.kyant.vanilla.ui.main.home.SongListContent

internal class GroupItemContent(
    private val groups: List<Browsable>,
    private val navController: NavHostController
) {
    /**
     * Called from inside a LazyItemScope item. The index must lie within groups, or the list
     * lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val browsable = groups[index]
        // Each item slot remembers its own flag, which starts collapsed. Only the effect below
        // ever writes to it.
        var expanded by remember { mutableStateOf(false) }
        val interactionSource = remember { MutableInteractionSource() }
        val pressed by interactionSource.collectIsPressedAsState()
        // The song list of a group is shown while the item is pressed
        LaunchedEffect(pressed) {
            // The effect restarts every time pressed changes, so expanded follows it: true on
            // press, and false again on release or cancel.
            expanded = pressed
        }
        // The same interactionSource goes to clickable, so its press events feed the pressed state
        // collected above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(SmoothRoundedCornerShape(16.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = softRippleIndication,
                    onClick = BrowsableClick(navController, browsable)
                )
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Requires a non-empty group whose first entry is a Song. An empty group makes first()
            // throw, and any other type makes the cast throw.
            val song = browsable.songs.first() as Song
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    song,
                    AlbumArtBitmapProvider,
                    "song-${song.id}",
                    null,
                    Modifier
                        .size(40.dp)
                        .clip(SmoothRoundedCornerShape(8.dp))
                )
                // Weight 1f gives the title whatever width is left, so a long title is cut to one
                // ellipsized line and the badge keeps its space.
                Text(
                    text = browsable.title,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                if (browsable.songs.size > 1) {
                    Surface(shape = CircleShape, color = MaterialTheme.colorScheme.primary) {
                        BrowserCoverContent(browsable)
                    }
                }
            }
            // Single-song groups never get the list, so pressing them only shows the ripple and
            // triggers the click.
            if (browsable.songs.size > 1) {
                AnimatedVisibility(visible = expanded) {
                    SongListContent(browsable)
                }
            }
        }
    }
}
