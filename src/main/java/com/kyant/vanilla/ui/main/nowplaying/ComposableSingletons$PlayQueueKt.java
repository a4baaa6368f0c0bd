/*
 * Holds two composable lambdas built once at class load, each with its own fixed integer key,
 * using instances 9 and 10 of the PlayQueueKt$PlayQueue$1$2$1 holder.
 */
package com.kyant.vanilla.ui.main.nowplaying;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.TuplesKt;

public abstract class ComposableSingletons$PlayQueueKt {

    public static final ComposableLambdaImpl lambda_1 = TuplesKt.composableLambdaInstance(-1017551484, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$9, false);

    public static final ComposableLambdaImpl lambda_2 = TuplesKt.composableLambdaInstance(-916417157, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$10, false);
}
