/*
 * Holds two composable lambdas built once at class load, each with its own fixed integer key,
 * using instances 7 and 8 of the PlayQueueKt$PlayQueue$1$2$1 holder.
 */
package com.kyant.vanilla.ui.main.nowplaying;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.TuplesKt;

public abstract class ComposableSingletons$NowPlayingBarKt {

    public static final ComposableLambdaImpl lambda_1 = TuplesKt.composableLambdaInstance(1042031642, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$7, false);

    public static final ComposableLambdaImpl lambda_2 = TuplesKt.composableLambdaInstance(445698692, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$8, false);
}
