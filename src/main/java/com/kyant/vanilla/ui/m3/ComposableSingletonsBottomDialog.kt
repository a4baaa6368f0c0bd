/*
 * Keeps one empty composable lambda as a singleton field, so each access gets the same instance.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsBottomDialog {

    @JvmField
    val lambda1: ComposableLambda = composableLambdaInstance(556140794, false) { composer: Composer, changed: Int ->
        // Empty content: only skips its group when nothing changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Example: changed = 6 masks with 0xb to 2, so a skipping composer jumps to the group
            // end.
            composer.skipToGroupEnd()
        }
    }
}
