/*
 * Holds two shared composable lambdas: one draws whatever Screen it receives, and the other wraps
 * a shared instance as given.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import cafe.adriel.voyager.core.screen.Screen

object ComposableSingletonsPagerNavigator {

    /**
     * Ignores the AnimatedContentScope receiver and hands all rendering to the Screen passed in.
     */
    private val screenContent: @Composable AnimatedContentScope.(Screen) -> Unit = { screen ->
        screen.Content()
    }

    @JvmField
    val lambda1: ComposableLambda = composableLambdaInstance(-517311613, false, screenContent)

    @JvmField
    val lambda2: ComposableLambda = composableLambdaInstance(753373054, false, `PopupMenuKt$PopupMenuContent$alpha$2`.`INSTANCE$1`)
}
