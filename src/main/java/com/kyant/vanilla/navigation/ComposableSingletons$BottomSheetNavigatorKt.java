/*
 * Holds one composable lambda in a static final field, created once at class initialisation by
 * BundleKt.composableLambdaInstance, so every reader of lambda_1 gets the same instance.
 */
package com.kyant.vanilla.navigation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.os.BundleKt;

import com.kyant.vanilla.ui.main.ComposableSingletons$MainContentKt$lambda_2$1;

public abstract class ComposableSingletons$BottomSheetNavigatorKt {
    public static final ComposableLambdaImpl lambda_1 = BundleKt.composableLambdaInstance(985303399, ComposableSingletons$MainContentKt$lambda_2$1.INSTANCE$1, false);
}
