/*
 * Keeps two composable lambdas, built once, showing the settings content plain and inside the main
 * theme, each under a fixed key.
 */
package com.kyant.vanilla

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsSettingsActivity {
    @JvmField
    val lambda_1 = composableLambdaInstance(-889972629, false, ComposableSingletonLambda.settingsContent.content)

    @JvmField
    val lambda_2 = composableLambdaInstance(-1508013621, false, ComposableSingletonLambda.themedSettingsContent.content)
}
