/*
 * Holds one composable lambda, built once at class load from a fixed integer key and a shared
 * lambda object.
 */
package com.kyant.vanilla.ui.main.home;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.TuplesKt;

public abstract class ComposableSingletons$RefreshIndicatorKt {
    public static final ComposableLambdaImpl lambda_1 = TuplesKt.composableLambdaInstance(-89434793, HomeState$Companion$Saver$1.INSTANCE$1, false);
}
