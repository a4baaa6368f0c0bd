/*
 * Voyager screen for the music-scan step. It reads the hosting Activity from LocalContext, and the
 * cast throws if that context is not an Activity. Back pops the navigator; next clears the
 * first-run flag, starts MainActivity and finishes this activity.
 */
package com.kyant.vanilla.ui.setup

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.kyant.vanilla.MainActivity
import com.kyant.vanilla.config.SetupConfig

object ScanMusicScreen : Screen {
    @Composable
    override fun Content() {
        val activity = LocalContext.current as Activity
        val navigator = LocalNavigator.currentOrThrow
        ScanMusic(
            onNext = {
                // The setup is done: later starts go straight to the main screen.
                SetupConfig.isFirstRun = false
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            },
            onBack = { navigator.pop() }
        )
    }
}
