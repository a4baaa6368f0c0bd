/*
 * Builds composable pieces for the now-playing info view: a close icon for a title row, a dimmed
 * full-size scrim, and a lyrics slot. Each factory captures its callback or scope and returns a
 * lambda that the caller places in its own layout. The icon and the scrim both call onClose on a
 * single tap.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R

/**
 * Returns a RowScope lambda so the 32dp icon can fill a row slot; it has no content description.
 */
private fun songTitleCloseIcon(onClose: () -> Unit): @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.arrow_upward_bold),
        contentDescription = null,
        modifier = Modifier
            .size(32.dp)
            .pointerInput(Unit) {
                detectTapGestures(onTap = { onClose() })
            }
    )
}

// Dimmed scrim that closes the info sheet when tapped
private fun closeScrim(onClose: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .pointerInput(Unit, remember(onClose) { sheetContentTapHandler(onClose) })
    )
}

private fun lyricsContent(scope: BoxWithConstraintsScope): @Composable (Modifier) -> Unit = { modifier ->
    with(scope) {
        // Lyrics is called inside the captured BoxWithConstraintsScope and receives the caller's
        // modifier.
        Lyrics(modifier)
    }
}
