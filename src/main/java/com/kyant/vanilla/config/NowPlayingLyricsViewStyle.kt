/*
 * Lists the styles for the now-playing lyrics view and holds the current one, initially Default.
 */
package com.kyant.vanilla.config

import com.kyant.datasaver.mutableSaveableStateOf

enum class NowPlayingLyricsViewStyle {
    Default,
    Hidden;

    companion object {
        var current: NowPlayingLyricsViewStyle by mutableSaveableStateOf(Default)
    }
}
