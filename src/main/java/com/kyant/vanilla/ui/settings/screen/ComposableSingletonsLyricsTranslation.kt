/*
 * Keeps ten composable lambdas as object-level singletons, so each is built once on first access
 * and then shared. Each one comes from composableLambdaInstance with a fixed integer key, a false
 * tracking flag and a prebuilt body object.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsLyricsTranslation {
    /**
     * Each key must stay distinct and unchanged, because Compose uses it to identify the lambda's
     * group across recompositions.
     */
    val lambda_1 = composableLambdaInstance(-1616237211, false,
        `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$9`)
    val lambda_2 = composableLambdaInstance(1178339289, false,
        `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$10`)
    val lambda_3 = composableLambdaInstance(-1061416300, false,
        `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$11`)
    val lambda_4 = composableLambdaInstance(-193273226, false,
        `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$12`)
    val lambda_5 = composableLambdaInstance(-1204706277, false,
        `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$13`)
    val lambda_6 = composableLambdaInstance(-2026698345, false,
        `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$14`)
    val lambda_7 = composableLambdaInstance(-370178436, false,
        `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$15`)
    val lambda_8 = composableLambdaInstance(1820554330, false,
        `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$16`)
    val lambda_9 = composableLambdaInstance(-419201259, false,
        `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$17`)
    /**
     * Unlike the nine above, this lambda takes its body from the Home holder rather than the About
     * one.
     */
    val lambda_10 = composableLambdaInstance(-1641516839, false,
        `ComposableSingletons$HomeKt$lambda_1$1`.`INSTANCE$10`)
}
