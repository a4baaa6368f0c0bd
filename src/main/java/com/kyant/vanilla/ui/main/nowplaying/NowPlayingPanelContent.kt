/*
 * Composables that wire up the now-playing view. One forwards the expansion callback to the panel,
 * one shows the current track only when the player has one, and one wraps that view in a Surface.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.m3.isPhoneInLandscape
import com.kyant.vanilla.ui.m3.isPortrait

@Composable
fun NowPlayingPanelContent(onExpanded: (Boolean) -> Unit) {
    NowPlayingPanel(onExpanded)
}

@Composable
fun NowPlayingContent(expanded: MutableState<Boolean>) {
    val nowPlaying = VanillaPlayer.nowPlaying
    // When nothing is playing, nothing is emitted.
    if (nowPlaying != null) {
        // Remembered per expanded state, so NowPlaying gets the same lambda across recompositions.
        // The lambda collapses the view by writing false to that state.
        val onCollapse = remember(expanded) { { expanded.value = false } }
        NowPlaying(
            nowPlaying,
            true,
            onCollapse,
            isPortrait = isPortrait(),
            isPhoneInLandscape = isPhoneInLandscape()
        )
    }
}

@Composable
fun NowPlayingSurface(expanded: MutableState<Boolean>) {
    // Passing the ambient content color stops the Surface from replacing it with a color derived
    // from its own background.
    Surface(contentColor = LocalContentColor.current) {
        NowPlayingContent(expanded)
    }
}
