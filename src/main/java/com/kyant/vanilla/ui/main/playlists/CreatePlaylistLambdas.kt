/*
 * Button labels for creating a playlist, kept as top-level composable row lambdas with localized
 * text.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.kyant.vanilla.R

/**
 * As top-level values, each label lambda is a single shared instance.
 */
val CreatePlaylistCancel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
}

val CreatePlaylistCreate: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.create))
}
