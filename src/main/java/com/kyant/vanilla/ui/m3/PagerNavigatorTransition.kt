/*
 * Chooses the horizontal slide for a screen change from the navigator's last stack event. Enter
 * and exit share one 300 ms FastOutSlowInEasing tween, so both move in step.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent
import cafe.adriel.voyager.navigator.Navigator

class PagerNavigatorTransition(
    private val navigator: Navigator
) : Function1<AnimatedContentTransitionScope<Screen>, ContentTransform> {

    override fun invoke(scope: AnimatedContentTransitionScope<Screen>): ContentTransform {
        val spec = tween<IntOffset>(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        )
        // On a Pop the new screen enters from the left at minus its width, and the old one leaves
        // to the right. For example, with width 1080 the entry starts at -1080.
        if (navigator.lastEvent == StackEvent.Pop) {
            return slideInHorizontally(
                initialOffsetX = { -it },
                animationSpec = spec
            ) togetherWith slideOutHorizontally(
                targetOffsetX = { it },
                animationSpec = spec
            )
        }
        // Any other event, such as a Push, slides forward: enter from plus the width, exit to
        // minus the width.
        return slideInHorizontally(
            initialOffsetX = { it },
            animationSpec = spec
        ) togetherWith slideOutHorizontally(
            targetOffsetX = { -it },
            animationSpec = spec
        )
    }
}
