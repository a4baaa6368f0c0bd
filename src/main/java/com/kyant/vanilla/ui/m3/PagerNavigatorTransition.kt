package com.kyant.vanilla.ui.m3

import androidx.activity.compose.`BackHandlerKt$BackHandler$2$invoke$$inlined$onDispose$1`
import androidx.compose.animation.AnimatedContentRootScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.unit.IntOffset
import cafe.adriel.voyager.core.stack.StackEvent
import cafe.adriel.voyager.navigator.Navigator

class PagerNavigatorTransition(
    private val navigator: Navigator
) : Function1<AnimatedContentRootScope, ContentTransform> {

    override fun invoke(scope: AnimatedContentRootScope): ContentTransform {
        // Enter and exit share one spec, so both slides run 300 ms with the same easing and stay
        // in step.
        val spec = tween<IntOffset>(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        )
        // On pop, the incoming screen slides in from the left (offset minus its width) while the
        // old one leaves right.
        if (navigator.lastEvent == StackEvent.Pop) {
            return slideInHorizontally(
                initialOffsetX = { -it },
                animationSpec = spec
            ) togetherWith slideOutHorizontally(
                targetOffsetX = { it },
                animationSpec = spec
            )
        }
        // Any other stack event mirrors this: enter from the right edge, exit to the left.
        return slideInHorizontally(
            initialOffsetX = { it },
            animationSpec = spec
        ) togetherWith slideOutHorizontally(
            targetOffsetX = { -it },
            animationSpec = spec
        )
    }
}

class PagerNavigatorDisposeEffect(
    private val navigator: Navigator
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    /**
     * Creates a new dispose result each time the effect starts, bound to this navigator.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return `BackHandlerKt$BackHandler$2$invoke$$inlined$onDispose$1`(10, navigator)
    }
}
