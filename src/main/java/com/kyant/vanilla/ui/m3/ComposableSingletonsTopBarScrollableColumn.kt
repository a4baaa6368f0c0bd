/*
 * Keeps one empty composable lambda as a singleton field that only skips its group when allowed.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsTopBarScrollableColumn {

    @JvmField
    val lambda1: ComposableLambda = composableLambdaInstance(-1581873105, false) { composer: Composer, changed: Int ->
        // Empty content: only skips its group when nothing changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            // With changed = 3 the mask gives 3, so this line is not reached.
            composer.skipToGroupEnd()
        }
    }
}
