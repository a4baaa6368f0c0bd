/*
 * Keeps nineteen ComposableLambda values for reuse across compositions, each built once with its
 * own integer key and a body from a shared holder. Most bodies come from the Palette holder. Two
 * come from the Home holder and one from the LyricsUi holder, and the About holder supplies
 * lambda_1. The holder suffixes do not follow the field numbers: the Palette run goes from
 * INSTANCE$8 to INSTANCE$15, then restarts at INSTANCE$1. That restarted run is split by the Home
 * entries. Callers find a body only through its lambda_N name.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsNowPlayingUi {
    internal val lambda_1: ComposableLambda = composableLambdaInstance(667762369, false, `ComposableSingletons$AboutKt$lambda_1$1`.`INSTANCE$29`)

    internal val lambda_2: ComposableLambda = composableLambdaInstance(-972107845, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$8`)

    internal val lambda_3: ComposableLambda = composableLambdaInstance(-245184924, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$9`)

    internal val lambda_4: ComposableLambda = composableLambdaInstance(658030915, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$10`)

    internal val lambda_5: ComposableLambda = composableLambdaInstance(1320418406, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$11`)

    internal val lambda_6: ComposableLambda = composableLambdaInstance(1801848843, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$12`)

    internal val lambda_7: ComposableLambda = composableLambdaInstance(-456959459, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$13`)

    internal val lambda_8: ComposableLambda = composableLambdaInstance(-1658777470, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$14`)

    internal val lambda_9: ComposableLambda = composableLambdaInstance(-1812459874, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$15`)

    /**
     * After INSTANCE$15 the Palette suffixes restart at INSTANCE$1 and continue through INSTANCE$7
     * at lambda_18.
     */
    internal val lambda_10: ComposableLambda = composableLambdaInstance(1280689411, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$1`)

    /**
     * Home holder bodies break into the Palette sequence here and again at lambda_14.
     */
    internal val lambda_11: ComposableLambda = composableLambdaInstance(-2051808588, false, `ComposableSingletons$HomeKt$lambda_1$1`.`INSTANCE$14`)

    internal val lambda_12: ComposableLambda = composableLambdaInstance(284843572, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$2`)

    internal val lambda_13: ComposableLambda = composableLambdaInstance(-1072356117, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$3`)

    internal val lambda_14: ComposableLambda = composableLambdaInstance(-818138467, false, `ComposableSingletons$HomeKt$lambda_1$1`.`INSTANCE$15`)

    internal val lambda_15: ComposableLambda = composableLambdaInstance(-62367988, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$4`)

    internal val lambda_16: ComposableLambda = composableLambdaInstance(771972995, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$5`)

    internal val lambda_17: ComposableLambda = composableLambdaInstance(-1926584819, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$6`)

    internal val lambda_18: ComposableLambda = composableLambdaInstance(-1092243836, false, `ComposableSingletons$PaletteKt$lambda_1$1`.`INSTANCE$7`)

    /**
     * This body is INSTANCE$1 of the same LyricsUi holder that supplies the plain INSTANCE used
     * elsewhere.
     */
    internal val lambda_19: ComposableLambda = composableLambdaInstance(-2060620161, false, `ComposableSingletons$LyricsUiKt$lambda_13$1`.`INSTANCE$1`)
}
