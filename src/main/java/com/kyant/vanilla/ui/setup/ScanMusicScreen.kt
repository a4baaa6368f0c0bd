package com.kyant.vanilla.ui.setup

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.`NavController$navInflater$2`
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.`Navigator$last$2`
import cafe.adriel.voyager.navigator.currentOrThrow

object ScanMusicScreen : Screen {
    @Composable
    override fun Content() {
        // The Activity cast throws if the context is not an Activity, and currentOrThrow throws if
        // no navigator is provided.
        ScanMusic(
            onNext = `NavController$navInflater$2`(8, LocalContext.current as Activity),
            onBack = `Navigator$last$2`(LocalNavigator.currentOrThrow, 4)
        )
    }
}
