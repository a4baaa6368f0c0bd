package com.kyant.vanilla.config

/**
 * The parts of the now-playing screen that have settings of their own; None is no part.
 */
enum class NowPlayingUiAnatomy {
    None,
    WhenExpanded,
    AlbumArt,
    ProgressBar,
    LyricsView
}
