/*
 * Holds eleven composable lambdas built once at class load, each with its own fixed integer key;
 * nine take their body instance from LyricsKt$Lyrics$1$5 and two from PlayQueueKt$PlayQueue$1$2$1.
 */
package com.kyant.vanilla.ui.main.nowplaying;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.TuplesKt;

public abstract class ComposableSingletons$PlayerSettingsKt {

    public static final ComposableLambdaImpl lambda_1 = TuplesKt.composableLambdaInstance(-1129032949, LyricsKt$Lyrics$1$5.INSTANCE$6, false);

    /**
     * The Lyrics instances skip 7 here: lambda_2 to lambda_5 take instances 8 to 11, and instance
     * 7 is used later by lambda_10.
     */
    public static final ComposableLambdaImpl lambda_2 = TuplesKt.composableLambdaInstance(1684349969, LyricsKt$Lyrics$1$5.INSTANCE$8, false);

    public static final ComposableLambdaImpl lambda_3 = TuplesKt.composableLambdaInstance(1742332242, LyricsKt$Lyrics$1$5.INSTANCE$9, false);

    public static final ComposableLambdaImpl lambda_4 = TuplesKt.composableLambdaInstance(-305652678, LyricsKt$Lyrics$1$5.INSTANCE$10, false);

    public static final ComposableLambdaImpl lambda_5 = TuplesKt.composableLambdaInstance(-419263173, LyricsKt$Lyrics$1$5.INSTANCE$11, false);

    /**
     * lambda_6 and lambda_11 take instances 12 and 11 of the PlayQueue holder, so field order does
     * not follow instance order.
     */
    public static final ComposableLambdaImpl lambda_6 = TuplesKt.composableLambdaInstance(-1188290296, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$12, false);

    public static final ComposableLambdaImpl lambda_7 = TuplesKt.composableLambdaInstance(441151150, LyricsKt$Lyrics$1$5.INSTANCE$12, false);

    public static final ComposableLambdaImpl lambda_8 = TuplesKt.composableLambdaInstance(-1606807817, LyricsKt$Lyrics$1$5.INSTANCE$13, false);

    public static final ComposableLambdaImpl lambda_9 = TuplesKt.composableLambdaInstance(1571616217, LyricsKt$Lyrics$1$5.INSTANCE$14, false);

    public static final ComposableLambdaImpl lambda_10 = TuplesKt.composableLambdaInstance(1458005722, LyricsKt$Lyrics$1$5.INSTANCE$7, false);

    public static final ComposableLambdaImpl lambda_11 = TuplesKt.composableLambdaInstance(688978599, PlayQueueKt$PlayQueue$1$2$1.INSTANCE$11, false);
}
