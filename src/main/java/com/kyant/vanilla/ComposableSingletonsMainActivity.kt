/*
 * Keeps two composable lambdas, built once, showing the main content plain and inside the main
 * theme, each under a fixed key.
 */
package com.kyant.vanilla

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsMainActivity {
    @JvmField
    val lambda_1 = composableLambdaInstance(-172536769, false, ComposableSingletonLambda.mainContent.content)

    @JvmField
    val lambda_2 = composableLambdaInstance(949493151, false, ComposableSingletonLambda.themedMainContent.content)
}
