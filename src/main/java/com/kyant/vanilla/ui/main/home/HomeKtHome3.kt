/*
 * Maps an integer classId to the screen composable it shows, passing each the same navController.
 * Values 0 through 12 each choose a fixed screen, and any other value, negatives included, falls
 * through to ResultKt.UiCustomizations.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.Composable
import androidx.core.os.BundleKt
import androidx.navigation.NavHostController

import kotlin.ResultKt

import score.Score

class HomeKtHome3(
    val navController: NavHostController,
    val changed: Int,
    val classId: Int
) {

    @Composable
    operator fun invoke() {
        when (this@HomeKtHome3.classId) {
            // Zero calls the unqualified Home, which is distinct from Score.Home, the screen
            // chosen by 6.
            0 -> Home(navController)
            1 -> BundleKt.NewPlaylist(navController)
            2 -> ResultKt.About(navController)
            3 -> Score.AudioFX(navController)
            4 -> ResultKt.ExcludedFolders(navController)
            5 -> ResultKt.HiddenSongs(navController)
            6 -> Score.Home(navController)
            7 -> ResultKt.Lyrics(navController)
            8 -> ResultKt.LyricsUi(navController)
            9 -> Score.MediaStore(navController)
            10 -> ResultKt.NowPlayingUi(navController)
            11 -> ResultKt.Playback(navController)
            12 -> Score.Theming(navController)
            else -> ResultKt.UiCustomizations(navController)
        }
    }
}
