/*
 * Lists the styles for the now-playing progress bar and holds the current one, initially Waved.
 */
package com.kyant.vanilla.config

import com.kyant.datasaver.mutableSaveableStateOf

enum class NowPlayingProgressBarStyle {
    Default,
    Waved;

    companion object {
        var current: NowPlayingProgressBarStyle by mutableSaveableStateOf(Waved)
    }
}
