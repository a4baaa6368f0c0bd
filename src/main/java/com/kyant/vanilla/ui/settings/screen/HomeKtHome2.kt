/*
 * Picks one settings screen composable by an integer id. Each instance holds a NavHostController
 * and a classId, and invoking it during composition calls the matching screen, passing the
 * controller along.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

class HomeKtHome2(
    @JvmField val navController: NavHostController,
    @JvmField val classId: Int
) {

    // Shows the settings screen selected by classId
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> Home(navController)
            1 -> About(navController)
            2 -> AudioFX(navController)
            3 -> ExcludedFolders(navController)
            4 -> HiddenSongs(navController)
            5 -> KeyColor(navController)
            6 -> Lyrics(navController)
            7 -> LyricsTranslation(navController)
            8 -> LyricsUi(navController)
            9 -> MediaStore(navController)
            10 -> NowPlayingUi(navController)
            11 -> Palette(navController)
            12 -> Playback(navController)
            // Ids 0 to 13 map to named screens; any other value, such as 14 or a negative id,
            // falls through to ThemeAndUi.
            13 -> StatusBarLyrics(navController)
            else -> ThemeAndUi(navController)
        }
    }
}
