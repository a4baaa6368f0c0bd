package com.kyant.vanilla.ui.m3

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/**
 * A Voyager navigator whose screens slide in and out like pages.
 */
@Composable
fun PagerNavigator(screen: Screen) {
    Navigator(screen) { navigator ->
        AnimatedContent(
            targetState = navigator.lastItem,
            transitionSpec = PagerNavigatorTransition(navigator)
        ) { screen ->
            screen.Content()
        }
    }
}
