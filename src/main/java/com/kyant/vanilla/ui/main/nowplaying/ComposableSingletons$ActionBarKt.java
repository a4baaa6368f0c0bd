/*
 * Holds three composable lambdas built once at class load, each pairing its own fixed integer key
 * with a separate instance from PlayQueueKt$PlayQueue$1$2$1, instances 1 to 3 in field order.
 */
package com.kyant.vanilla.ui.main.nowplaying;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.TuplesKt;

public abstract class ComposableSingletons$ActionBarKt {

    public static final ComposableLambdaImpl lambda_1 = TuplesKt.composableLambdaInstance(-374927867, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$1, false);

    public static final ComposableLambdaImpl lambda_2 = TuplesKt.composableLambdaInstance(790800809, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$2, false);

    public static final ComposableLambdaImpl lambda_3 = TuplesKt.composableLambdaInstance(1630974816, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$3, false);
}
