/*
 * Exposes two shared composable lambdas: an empty one that only skips when allowed, and one that
 * wraps the INSTANCE$2 object as given.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsTopAppBarLayout {

    @JvmField
    val lambda1: ComposableLambda = composableLambdaInstance(-279681865, false) { composer: Composer, changed: Int ->
        // Empty content: only skips its group when nothing changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Uses INSTANCE$2, where the pager navigator singletons use INSTANCE$1 of the same class.
     */
    @JvmField
    val lambda2: ComposableLambda = composableLambdaInstance(332133269, false, `PopupMenuKt$PopupMenuContent$alpha$2`.`INSTANCE$2`)
}
