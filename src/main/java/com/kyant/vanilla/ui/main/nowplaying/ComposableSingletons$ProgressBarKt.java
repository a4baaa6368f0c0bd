/*
 * Holds two composable lambdas built once at class load, each with its own fixed integer key,
 * using instances 15 and 16 of LyricsKt$Lyrics$1$5.
 */
package com.kyant.vanilla.ui.main.nowplaying;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.TuplesKt;

public abstract class ComposableSingletons$ProgressBarKt {

    public static final ComposableLambdaImpl lambda_1 = TuplesKt.composableLambdaInstance(1990740191, LyricsKt$Lyrics$1$5.INSTANCE$15, false);

    public static final ComposableLambdaImpl lambda_2 = TuplesKt.composableLambdaInstance(-76150552, LyricsKt$Lyrics$1$5.INSTANCE$16, false);
}
