/*
 * Transition used whenever the current lyric line, a nullable timestamp/text pair, changes. The
 * new line fades in, rises from one full height below over 500 ms, and grows from 80% scale after
 * a 75 ms delay. The old line fades out and moves up by twice its height, so it leaves faster and
 * further than the new line arrives.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.EaseInOutQuart
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.ui.unit.IntOffset

internal object LyricCardTransform : (AnimatedContentTransitionScope<Pair<Long, String>?>) -> ContentTransform {
    override fun invoke(
        scope: AnimatedContentTransitionScope<Pair<Long, String>?>
    ): ContentTransform {
        // The scope is never read, so every change gets the same animation whatever the old and
        // new values are.
        return ContentTransform(
            targetContentEnter =
                fadeIn() +
                        slideIn(animationSpec = tween(durationMillis = 500, easing = EaseInOutQuart)) { fullSize ->
                            IntOffset(0, fullSize.height)
                        } + scaleIn(
                    animationSpec = tween(
                        durationMillis = 500,
                        delayMillis = 75,
                        easing = EaseInOutQuart
                    ),
                    initialScale = 0.8f
                ),
            initialContentExit = fadeOut() + slideOut(
                animationSpec = tween(durationMillis = 500, easing = EaseInOutQuart)
            ) { fullSize ->
                IntOffset(0, -fullSize.height * 2)
            }
        )
    }
}
