package com.kyant.vanilla

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.kyant.vanilla.ui.m3.PagerNavigator
import com.kyant.vanilla.ui.main.MainContent
import com.kyant.vanilla.ui.settings.SettingsContent
import com.kyant.vanilla.ui.setup.WelcomeScreen
import com.kyant.vanilla.ui.theme.VanillaTheme

// Shared composable content; classId selects which screen part is shown.
class ComposableSingletonLambda(private val classId: Int) {
    /**
     * This lambda is built once per instance and fixed by classId. Ids 3, 5 and 7 wrap the content
     * of ids 0, 4 and 6 in VanillaTheme as the main theme. Any unlisted id, negative ones
     * included, gets the themed pager.
     */
    val content: @Composable () -> Unit = {
        when (classId) {
            0 -> {
                MainContent()
            }
            1 -> {
                Text("Exit")
            }
            2 -> {
                Icon(Icons.Outlined.ExitToApp, null)
            }
            3 -> {
                VanillaTheme(mainTheme = true) {
                    MainContent()
                }
            }
            4 -> {
                SettingsContent()
            }
            5 -> {
                VanillaTheme(mainTheme = true) {
                    SettingsContent()
                }
            }
            6 -> {
                PagerNavigator(WelcomeScreen)
            }
            else -> {
                VanillaTheme(mainTheme = true) {
                    PagerNavigator(WelcomeScreen)
                }
            }
        }
    }

    /**
     * There is one shared instance per id, so each id's content lambda is created only once.
     */
    companion object {
        val mainContent = ComposableSingletonLambda(0)
        val exitText = ComposableSingletonLambda(1)
        val exitIcon = ComposableSingletonLambda(2)
        val themedMainContent = ComposableSingletonLambda(3)
        val settingsContent = ComposableSingletonLambda(4)
        val themedSettingsContent = ComposableSingletonLambda(5)
        val setupContent = ComposableSingletonLambda(6)
        val themedSetupContent = ComposableSingletonLambda(7)
    }
}
