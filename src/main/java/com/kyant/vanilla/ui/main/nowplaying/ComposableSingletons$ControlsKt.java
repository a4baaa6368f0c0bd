/*
 * Holds three composable lambdas built once at class load, each pairing its own fixed integer key
 * with a separate instance from PlayQueueKt$PlayQueue$1$2$1, instances 4 to 6 in field order.
 */
package com.kyant.vanilla.ui.main.nowplaying;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.TuplesKt;

public abstract class ComposableSingletons$ControlsKt {

    public static final ComposableLambdaImpl lambda_1 = TuplesKt.composableLambdaInstance(7547061, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$4, false);

    public static final ComposableLambdaImpl lambda_2 = TuplesKt.composableLambdaInstance(-2057184802, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$5, false);

    public static final ComposableLambdaImpl lambda_3 = TuplesKt.composableLambdaInstance(-1912775107, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$6, false);
}
