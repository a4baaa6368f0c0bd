/*
 * Holds one composable lambda, built once at class load from a fixed integer key and instance 5 of
 * LyricsKt$Lyrics$1$5.
 */
package com.kyant.vanilla.ui.main.nowplaying;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.TuplesKt;

public abstract class ComposableSingletons$NowPlayingPanelKt {

    public static final ComposableLambdaImpl lambda_1 = TuplesKt.composableLambdaInstance(-695080998, LyricsKt$Lyrics$1$5.INSTANCE$5, false);
}
