/*
 * Declares the browser's shared composable pieces as top-level values. These are toolbar icons for
 * going back, selecting songs and playing all, and titled ActionBar headers for the album, artist,
 * genre and folder lists. Each lambda is created once when the file's properties are initialized,
 * so every caller passes the same instance. Icon labels come from string resources, so they follow
 * the current locale.
 */
package com.kyant.vanilla.ui.main

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Checklist
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.kyant.vanilla.R

/**
 * The body reads arrowBack only when the lambda is invoked, after all of this file's top-level
 * properties are initialized. Declaring arrowBack further down therefore cannot give null.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = arrowBack,
        contentDescription = stringResource(R.string.back)
    )
}

/**
 * wrapContentSize(Alignment.Center) centers the icon when the slot is bigger than the icon.
 */
internal val selectSongsIcon: @Composable () -> Unit = {
    Icon(
        imageVector = checklist,
        contentDescription = stringResource(R.string.select_songs),
        modifier = Modifier.wrapContentSize(Alignment.Center)
    )
}

internal val playAllIcon: @Composable () -> Unit = {
    Icon(
        imageVector = playArrow,
        contentDescription = stringResource(R.string.play_all),
        modifier = Modifier.wrapContentSize(Alignment.Center)
    )
}

/**
 * The LazyItemScope receiver lets this value be passed straight to a lazy list's item content.
 */
internal val albumsHeader: @Composable LazyItemScope.() -> Unit = {
    ActionBar(title = stringResource(R.string.home__albums))
}

internal val artistsHeader: @Composable LazyItemScope.() -> Unit = {
    ActionBar(title = stringResource(R.string.home__artists))
}

internal val genresHeader: @Composable LazyItemScope.() -> Unit = {
    ActionBar(title = stringResource(R.string.home__genres))
}

internal val foldersHeader: @Composable LazyItemScope.() -> Unit = {
    ActionBar(title = stringResource(R.string.home__folders))
}

/**
 * The auto-mirrored variant flips horizontally in right-to-left layouts.
 */
internal val arrowBack = Icons.AutoMirrored.Rounded.ArrowBack

internal val checklist = Icons.Rounded.Checklist

internal val playArrow = Icons.Rounded.PlayArrow
