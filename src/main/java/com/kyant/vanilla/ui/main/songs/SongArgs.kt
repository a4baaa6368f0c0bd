/*
 * Composable lambda that shows one screen for a song id, chosen by kind: 0 is ResultKt.Song, 1 is
 * MathUtils.EditPlaylist, and any other value is BundleKt.AddSongToPlaylist.
 */
package com.kyant.vanilla.ui.main.songs

import androidx.compose.runtime.Composer
import androidx.core.os.BundleKt
import androidx.navigation.NavHostController

import kotlin.ResultKt

import utils.MathUtils

class SongArgs(private val songId: Long, private val navController: NavHostController, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // Sets the lowest bit of the stored changed value before MathUtils.updateChangedFlags.
        // Every screen below gets this value, not the int passed to invoke.
        val changed = MathUtils.updateChangedFlags(this.changed or 1)
        when (kind) {
            0 -> ResultKt.Song(songId, navController, composer, changed)
            1 -> MathUtils.EditPlaylist(songId, navController, composer, changed)
            else -> BundleKt.AddSongToPlaylist(songId, navController, composer, changed)
        }
    }
}
