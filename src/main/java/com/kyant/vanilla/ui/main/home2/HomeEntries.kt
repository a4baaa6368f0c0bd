/*
 * Provides the composables behind the home screen's icons and menu rows. Three of them draw a
 * single outlined icon with no content description. The other three build a full-width row with
 * 24dp padding, 16dp gaps and vertical centring, pairing a leading visual with a titleLarge label
 * from string resources. The play queue row reads VanillaPlayer.currentIndex and the size of
 * PlayQueue.queue. The refresh row hands MediaStore.isRefreshing to AnimatedContent through
 * MenuEntries.refreshIndicator, and HomeIcons and MenuEntries wrap these functions in stored
 * lambdas.
 */
package com.kyant.vanilla.ui.main.home2

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.QueueMusic
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.player.VanillaPlayer

@Composable
internal fun close() {
    Icon(Icons.Outlined.Close, null)
}

@Composable
internal fun menu() {
    Icon(Icons.Outlined.Menu, null)
}

@Composable
internal fun search() {
    Icon(Icons.Outlined.Search, null)
}

@Composable
internal fun playQueue() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Outlined.QueueMusic, null)
        // Title over a status line; with currentIndex 0 and a 12-item queue, the status string
        // gets 1 and 12 as its arguments.
        Column {
            Text(
                stringResource(R.string.home__play_queue),
                style = MaterialTheme.typography.titleLarge
            )
            // One-based position of the current item and the queue length
            Text(
                stringResource(
                    R.string.now_playing_in_play_queue,
                    VanillaPlayer.currentIndex + 1,
                    PlayQueue.queue.size
                ),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
internal fun refresh() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each change of MediaStore.isRefreshing animates from the old content to the new one, and
        // the lambda receives the target value to pick the spinner or the refresh icon.
        AnimatedContent(
            MediaStore.isRefreshing,
            content = MenuEntries.refreshIndicator
        )
        Text(
            stringResource(R.string.refresh),
            style = MaterialTheme.typography.titleLarge
        )
    }
}

@Composable
internal fun settings() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This entry reads no state: it shows only the settings icon and its label.
        Icon(Icons.Outlined.Settings, null)
        Text(
            stringResource(R.string.settings),
            style = MaterialTheme.typography.titleLarge
        )
    }
}
