package com.kyant.vanilla.ui.main

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DeleteForever
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.PlaylistAdd
import androidx.compose.material.icons.rounded.SelectAll
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.home.ContextSelectionAction
import com.kyant.vanilla.ui.main.home.LaunchSelectionAction
import com.kyant.vanilla.ui.main.home.SelectionAction
import com.kyant.vanilla.ui.main.home.ToggleSelectAllAction
import kotlinx.coroutines.CoroutineScope

/**
 * The browser's large top bar: the browsable's name and a back button. Both container colours are
 * surfaceContainerLowest, so the bar keeps the same colour when collapsed by scrolling.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrowserTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    browsable: Browsable,
    onDismissRequest: () -> Unit
) {
    LargeTopAppBar(
        title = { Text(browsable.name) },
        navigationIcon = { IconButton(onClick = onDismissRequest, content = backIcon) },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
            scrolledContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest
        ),
        scrollBehavior = scrollBehavior
    )
}

/**
 * The playlist's large top bar: the current name of the playlist and a back button. A transparent
 * container in both states lets whatever is behind the bar show through, collapsed or not.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    playlist: MutableState<Playlist>,
    onDismissRequest: () -> Unit
) {
    LargeTopAppBar(
        title = { Text(playlist.value.name) },
        navigationIcon = { IconButton(onClick = onDismissRequest, content = backIcon) },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent
        ),
        scrollBehavior = scrollBehavior
    )
}

/**
 * The playlist page's scaffold. The same scroll behavior drives the Scaffold's nested scroll and
 * the top bar, so content scrolling collapses the bar, and it expands again only once the content
 * is back at the top. The container is transparent and the status bar insets go to the content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistScaffold(
    playlist: MutableState<Playlist>,
    onDismissRequest: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { PlaylistTopBar(scrollBehavior, playlist, onDismissRequest) },
        containerColor = Color.Transparent,
        contentColor = LocalContentColor.current,
        contentWindowInsets = WindowInsets.statusBars,
        content = content
    )
}

/**
 * A 64 dp menu row filling the width: a 20 dp icon and the text in bodyLarge, 16 dp apart, with
 * 24 dp horizontal padding; the whole row is clickable.
 */
@Composable
fun MenuItem(onClick: () -> Unit, icon: ImageVector, text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp))
        Text(text, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * The row of actions shown while songs are selected: select all (or deselect all once every song
 * is selected), add to playlist (disabled while nothing is selected), hide, delete and play.
 */
@Composable
fun SelectionActions(
    selectedSongs: SnapshotStateList<Song>,
    scope: CoroutineScope,
    browsable: Browsable,
    context: Context
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // If the counts differ, for example 3 of 10 selected, the button offers "select all". If
        // they are equal, for example 10 of 10, it offers "deselect all"; 0 selected of 0 songs
        // also counts as equal.
        SelectionActionIcon(
            Icons.Rounded.SelectAll,
            stringResource(if (selectedSongs.size != browsable.songCount) R.string.select_all else R.string.deselect_all),
            onClick = ToggleSelectAllAction(selectedSongs, browsable, 1)
        )
        SelectionActionIcon(
            Icons.Rounded.PlaylistAdd,
            stringResource(R.string.add_to_playlist),
            enabled = selectedSongs.isNotEmpty(),
            onClick = { SelectionAction(selectedSongs, 2)() }
        )
        SelectionActionIcon(
            Icons.Rounded.VisibilityOff,
            stringResource(R.string.hide_songs),
            onClick = LaunchSelectionAction(scope, selectedSongs, 1)
        )
        // Delete is the only action that also needs the context as an Activity.
        SelectionActionIcon(
            Icons.Rounded.DeleteForever,
            stringResource(R.string.delete_songs),
            onClick = ContextSelectionAction(scope, selectedSongs, context, 1)
        )
        SelectionActionIcon(
            Icons.Rounded.PlayArrow,
            stringResource(R.string.play_songs),
            onClick = ContextSelectionAction(scope, context, selectedSongs, 2)
        )
    }
}

@Composable
private fun SelectionActionIcon(
    icon: ImageVector,
    contentDescription: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Icon(
        icon,
        contentDescription,
        modifier = Modifier
            .size(48.dp)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(12.dp)
    )
}
