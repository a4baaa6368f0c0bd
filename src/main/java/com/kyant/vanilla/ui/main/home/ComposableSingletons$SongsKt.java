/*
 * Holds two composable lambdas built once at class load, each pairing its own fixed integer key
 * with a different instance from the HomeState$Companion$Saver$1 holder.
 */
package com.kyant.vanilla.ui.main.home;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.TuplesKt;

public abstract class ComposableSingletons$SongsKt {

    public static final ComposableLambdaImpl lambda_1 = TuplesKt.composableLambdaInstance(-2079044993, HomeState$Companion$Saver$1.INSTANCE$2, false);

    public static final ComposableLambdaImpl lambda_2 = TuplesKt.composableLambdaInstance(-1550619992, HomeState$Companion$Saver$1.INSTANCE$3, false);
}
