/*
 * Holds three composable lambdas in static final fields, each created once at class initialisation
 * by BundleKt.composableLambdaInstance from a different ComposerImpl$useNode$2 instance. Every
 * reader of a given field gets the same lambda object.
 */
package com.kyant.vanilla.ui.main.setup;

import androidx.compose.runtime.ComposerImpl$useNode$2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.os.BundleKt;

public abstract class ComposableSingletons$PermissionsKt {
    public static final ComposableLambdaImpl lambda_1 = BundleKt.composableLambdaInstance(315916819, ComposerImpl$useNode$2.INSTANCE$25, false);
    public static final ComposableLambdaImpl lambda_2 = BundleKt.composableLambdaInstance(-1320932316, ComposerImpl$useNode$2.INSTANCE$26, false);
    public static final ComposableLambdaImpl lambda_3 = BundleKt.composableLambdaInstance(-2021014771, ComposerImpl$useNode$2.INSTANCE$27, false);
}
