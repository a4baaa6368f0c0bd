/*
 * Exposes two settings of the "home" config table as properties whose reads and writes go through
 * mutable config states.
 */
package com.kyant.vanilla.config

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.kyant.vanilla.ui.main.home2.Homepage

internal object HomeConfig : ConfigTable("home") {
    /**
     * An unrecognised saved name restores Songs.
     */
    var currentPage by mutableEnumConfigStateOf("current-page", Homepage.Songs)
    var displaySongListSubtitle by boolConfigState(
        name = "display-song-list-subtitle",
        initialValue = false
    )
}
