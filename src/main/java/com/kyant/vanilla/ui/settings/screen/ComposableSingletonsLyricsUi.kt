/*
 * Holds fourteen ComposableLambda values, each built once when the object is first used, so
 * composition can reuse the same instance each time instead of making a new lambda. Each value
 * pairs an integer key with a body drawn from shared holder objects. Several other singleton
 * objects also draw on these holders. Each body is picked by its INSTANCE suffix, and those
 * suffixes do not follow the field order. Every entry passes false as the second argument to
 * composableLambdaInstance. Changing a body means changing the holder constant named here.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Fields are read by name, so each lambda_N keeps its own key and body pairing.
 */
internal object ComposableSingletonsLyricsUi {
    internal val lambda_1: ComposableLambda = composableLambdaInstance(1353206473, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$18`)

    internal val lambda_2: ComposableLambda = composableLambdaInstance(-895521463, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$20`)

    internal val lambda_3: ComposableLambda = composableLambdaInstance(1207194738, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$21`)

    internal val lambda_4: ComposableLambda = composableLambdaInstance(699951448, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$22`)

    internal val lambda_5: ComposableLambda = composableLambdaInstance(552848384, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$23`)

    internal val lambda_6: ComposableLambda = composableLambdaInstance(-1666478871, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$24`)

    internal val lambda_7: ComposableLambda = composableLambdaInstance(498991183, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$25`)

    internal val lambda_8: ComposableLambda = composableLambdaInstance(-1149289325, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$26`)

    internal val lambda_9: ComposableLambda = composableLambdaInstance(802126785, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$27`)

    /**
     * Unlike its neighbours, this body is INSTANCE$19, which sits between lambda_1 and lambda_2 in
     * the holder's own order.
     */
    internal val lambda_10: ComposableLambda = composableLambdaInstance(-1417200470, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$19`)

    internal val lambda_11: ComposableLambda = composableLambdaInstance(1899230530, false, `ComposableSingletons$HomeKt$lambda_1$1`.`INSTANCE$11`)

    internal val lambda_12: ComposableLambda = composableLambdaInstance(1815632939, false, `ComposableSingletons$HomeKt$lambda_1$1`.`INSTANCE$12`)

    /**
     * This is the only entry here whose body comes from the LyricsUi holder, and it uses that
     * holder's plain INSTANCE.
     */
    internal val lambda_13: ComposableLambda = composableLambdaInstance(-162447616, false, `ComposableSingletons$LyricsUiKt$lambda_13$1`.INSTANCE)

    internal val lambda_14: ComposableLambda = composableLambdaInstance(1459635005, false, `ComposableSingletons$HomeKt$lambda_1$1`.`INSTANCE$13`)
}
