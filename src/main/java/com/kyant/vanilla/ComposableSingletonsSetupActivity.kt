/*
 * Keeps two composable lambdas, built once, showing the welcome pager plain and inside the main
 * theme, each under a fixed key.
 */
package com.kyant.vanilla

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsSetupActivity {
    @JvmField
    val lambda_1 = composableLambdaInstance(611060421, false, ComposableSingletonLambda.setupContent.content)

    @JvmField
    val lambda_2 = composableLambdaInstance(845022245, false, ComposableSingletonLambda.themedSetupContent.content)
}
