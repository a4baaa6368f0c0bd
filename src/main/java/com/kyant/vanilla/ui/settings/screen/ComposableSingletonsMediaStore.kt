/*
 * Holds a single ComposableLambda, built once with its own key from the About holder's
 * INSTANCE$28.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsMediaStore {
    internal val lambda_1: ComposableLambda = composableLambdaInstance(1710328991, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$28`)
}
