/*
 * Draws NoSongPlaying in the captured box scope when invoked, passing the captured changed flags
 * with the lowest bit set through updateChangedFlags.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import utils.NoSongPlaying
import utils.updateChangedFlags

private class NoSongPlayingContent(
    private val scope: BoxScope,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        NoSongPlaying(scope, composer, updateChangedFlags(changed or 1))
    }
}
