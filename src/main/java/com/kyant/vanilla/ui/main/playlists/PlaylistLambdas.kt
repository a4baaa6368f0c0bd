/*
 * Supplies icon contents and an action bar for playlist UI as top-level composable lambdas, so
 * callers can pass them straight into content slots such as IconButton content. Every icon pairs a
 * vector or drawable with a localized content description. The action bar holds one button, and
 * that button opens the create-playlist dialog by calling show on
 * MainNavigator.createPlaylistDialog.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.Checklist
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.kyant.vanilla.R
import com.kyant.vanilla.ui.main.MainNavigator

/**
 * The auto-mirrored arrow flips horizontally in right-to-left layouts, so it still points
 * backward.
 */
val PlaylistBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.back)
    )
}

/**
 * wrapContentSize lets the icon keep its own size when the parent offers a different size.
 */
val PlaylistSelectSongsIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Checklist,
        contentDescription = stringResource(R.string.select_songs),
        modifier = Modifier.wrapContentSize()
    )
}

val PlaylistPlayAllIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.PlayArrow,
        contentDescription = stringResource(R.string.play_all),
        modifier = Modifier.wrapContentSize()
    )
}

/**
 * Fixed at 20dp, smaller than the 24dp new-playlist and more icons.
 */
val PlaylistRemoveSongIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.remove),
        contentDescription = stringResource(R.string.remove_song),
        modifier = Modifier.size(20.dp)
    )
}

val PlaylistNewPlaylistIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.add_medium),
        contentDescription = stringResource(R.string.new_playlist),
        modifier = Modifier.size(24.dp)
    )
}

val PlaylistMoreIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.more_vert),
        contentDescription = stringResource(R.string.more),
        modifier = Modifier.size(24.dp)
    )
}

/**
 * The stored icon lambda is passed directly as the button content, with no extra wrapper.
 */
val PlaylistsActionBar: @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = {
            MainNavigator.createPlaylistDialog.show()
        },
        content = PlaylistNewPlaylistIcon
    )
}
