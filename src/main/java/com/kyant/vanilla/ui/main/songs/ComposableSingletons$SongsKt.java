/*
 * Holds three composable lambdas in static final fields, each built once at class initialisation
 * by BundleKt.composableLambdaInstance from a different ComposableSingletons$BrowserKt$lambda_2$1
 * instance. All three pass false as the last argument, and every reader of a field gets the same
 * object.
 */
package com.kyant.vanilla.ui.main.songs;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.os.BundleKt;

import com.kyant.vanilla.ui.main.ComposableSingletons$BrowserKt$lambda_2$1;

public abstract class ComposableSingletons$SongsKt {
    public static final ComposableLambdaImpl lambda_1 = BundleKt.composableLambdaInstance(955182967, ComposableSingletons$BrowserKt$lambda_2$1.INSTANCE$27, false);
    public static final ComposableLambdaImpl lambda_2 = BundleKt.composableLambdaInstance(-1637477585, ComposableSingletons$BrowserKt$lambda_2$1.INSTANCE$28, false);
    public static final ComposableLambdaImpl lambda_3 = BundleKt.composableLambdaInstance(2013904486, ComposableSingletons$BrowserKt$lambda_2$1.INSTANCE$29, false);
}
