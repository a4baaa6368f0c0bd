package com.kyant.vanilla.config

import com.kyant.vanilla.ui.main.home2.Homepage
import com.kyant.vanilla.ui2.home.HomeScreen

/**
 * Table name "home" groups these settings; each name string below differs from the others in it.
 */
internal object HomeConfig : ConfigTable("home") {
    var currentPage by mutableEnumConfigStateOf("current-page", Homepage.Songs)
    var screen by enumConfigState(name = "screen", initialValue = HomeScreen.Glance)
    var displaySongListSubtitle by boolConfigState(
        name = "display-song-list-subtitle",
        initialValue = false
    )
}
