package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.runtime.Composable

@Composable
fun NowPlayingPanelContent(onExpanded: (Boolean) -> Unit) {
    // Forwards the expansion callback unchanged to NowPlayingPanel.
    NowPlayingPanel(onExpanded)
}
