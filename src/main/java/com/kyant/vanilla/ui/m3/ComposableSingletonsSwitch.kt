/*
 * Holds two empty composable lambdas with the same skip logic, and a saver function that reduces
 * an Animatable<Float, *> to its current value.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.SaverScope

object ComposableSingletonsSwitch {

    @JvmField
    val lambda1: ComposableLambda = composableLambdaInstance(1530018491, false) { composer: Composer, changed: Int ->
        // Empty content: only skips its group when nothing changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Behaves the same as lambda1, and only its key differs.
     */
    @JvmField
    val lambda2: ComposableLambda = composableLambdaInstance(1907174500, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Saves only the current value, so target and velocity are not in the result, and the
     * SaverScope is unused.
     */
    @JvmField
    val saver: Function2<SaverScope, Animatable<Float, *>, Any?> = { _, animatable ->
        animatable.value
    }
}
