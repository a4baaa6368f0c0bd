package com.kyant.vanilla.ui.main.home2

/**
 * The pages of the home screen. HomeConfig.currentPage saves the shown one by name.
 */
enum class Homepage {
    Playlists,
    PlayQueue,
    Songs,
    Albums,
    Artists,
    AlbumArtists,
    Genres,
    Folders
}
