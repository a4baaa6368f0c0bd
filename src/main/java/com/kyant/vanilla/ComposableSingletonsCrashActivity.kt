/*
 * Keeps two composable lambdas, built once, for the "Exit" label and the exit icon, each under a
 * fixed key.
 */
package com.kyant.vanilla

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsCrashActivity {
    @JvmField
    val lambda_1 = composableLambdaInstance(1560362795, false, ComposableSingletonLambda.exitText.content)

    @JvmField
    val lambda_2 = composableLambdaInstance(-1388850294, false, ComposableSingletonLambda.exitIcon.content)
}
