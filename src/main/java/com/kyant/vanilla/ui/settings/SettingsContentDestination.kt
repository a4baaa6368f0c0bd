/*
 * Registers fifteen settings screens as destinations of a Compose Navigation graph, each under a
 * plain string route that matches its screen function's name. Every destination gets the same
 * NavHostController, so any screen can push another route or pop the back stack through one shared
 * controller. The function only adds entries to a graph builder, so it must run inside a NavHost
 * or navigation builder block.
 */
package com.kyant.vanilla.ui.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.kyant.vanilla.ui.settings.screen.About
import com.kyant.vanilla.ui.settings.screen.AudioFX
import com.kyant.vanilla.ui.settings.screen.ExcludedFolders
import com.kyant.vanilla.ui.settings.screen.HiddenSongs
import com.kyant.vanilla.ui.settings.screen.Home
import com.kyant.vanilla.ui.settings.screen.KeyColor
import com.kyant.vanilla.ui.settings.screen.Lyrics
import com.kyant.vanilla.ui.settings.screen.LyricsTranslation
import com.kyant.vanilla.ui.settings.screen.LyricsUi
import com.kyant.vanilla.ui.settings.screen.MediaStore
import com.kyant.vanilla.ui.settings.screen.NowPlayingUi
import com.kyant.vanilla.ui.settings.screen.Palette
import com.kyant.vanilla.ui.settings.screen.Playback
import com.kyant.vanilla.ui.settings.screen.StatusBarLyrics
import com.kyant.vanilla.ui.settings.screen.ThemeAndUi

/**
 * The controller is passed in as a parameter because each composable content lambda only receives
 * the NavBackStackEntry.
 */
internal fun NavGraphBuilder.settingsContentDestination(
    navController: NavHostController
) {
    // Routes carry no arguments, so navigating to a screen needs the exact string, for example
    // "Home"; a misspelled route has no matching destination.
    composable("Home") {
        Home(navController = navController)
    }

    composable("NowPlayingUi") {
        NowPlayingUi(navController = navController)
    }

    composable("LyricsUi") {
        LyricsUi(navController = navController)
    }

    composable("Lyrics") {
        Lyrics(navController = navController)
    }

    composable("LyricsTranslation") {
        LyricsTranslation(navController = navController)
    }

    composable("StatusBarLyrics") {
        StatusBarLyrics(navController = navController)
    }

    composable("About") {
        About(navController = navController)
    }

    composable("Playback") {
        Playback(navController = navController)
    }

    composable("AudioFX") {
        AudioFX(navController = navController)
    }

    composable("MediaStore") {
        MediaStore(navController = navController)
    }

    composable("ExcludedFolders") {
        ExcludedFolders(navController = navController)
    }

    composable("HiddenSongs") {
        HiddenSongs(navController = navController)
    }

    composable("ThemeAndUi") {
        ThemeAndUi(navController = navController)
    }

    composable("Palette") {
        Palette(navController = navController)
    }

    composable("KeyColor") {
        KeyColor(navController = navController)
    }
}
