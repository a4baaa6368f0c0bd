/*
 * Holds four composable lambdas built once at class load, each pairing its own fixed integer key
 * with a separate instance from LyricsKt$Lyrics$1$5, instances 1 to 4 in field order, all passing
 * false as the last argument.
 */
package com.kyant.vanilla.ui.main.nowplaying;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.TuplesKt;

public abstract class ComposableSingletons$LyricsKt {

    public static final ComposableLambdaImpl lambda_1 = TuplesKt.composableLambdaInstance(1333196656, LyricsKt$Lyrics$1$5.INSTANCE$1, false);

    public static final ComposableLambdaImpl lambda_2 = TuplesKt.composableLambdaInstance(1106388903, LyricsKt$Lyrics$1$5.INSTANCE$2, false);

    public static final ComposableLambdaImpl lambda_3 = TuplesKt.composableLambdaInstance(706173913, LyricsKt$Lyrics$1$5.INSTANCE$3, false);

    public static final ComposableLambdaImpl lambda_4 = TuplesKt.composableLambdaInstance(1787255376, LyricsKt$Lyrics$1$5.INSTANCE$4, false);
}
