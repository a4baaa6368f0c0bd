/*
 * First Voyager setup screen: it shows Welcome, swallows back presses with an empty handler only
 * while SetupConfig marks the first run, and pushes the permissions screen on next.
 */
package com.kyant.vanilla.ui.setup

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.kyant.vanilla.config.SetupConfig

object WelcomeScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow

        /**
         * User can't quit this screen with back during the first run.
         */
        BackHandler(enabled = SetupConfig.isFirstRun) {}

        Welcome(
            onNext = { navigator.push(PermissionsScreen.INSTANCE) }
        )
    }
}
