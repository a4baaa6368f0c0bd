/*
 * Holds one composable lambda, created once at class initialisation and shared through a static
 * final field.
 */
package com.kyant.vanilla.ui.main.songs;

import androidx.compose.runtime.ComposerImpl$useNode$2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.os.BundleKt;

public abstract class ComposableSingletons$SongInfoKt {
    public static final ComposableLambdaImpl lambda_1 = BundleKt.composableLambdaInstance(-1566958458, ComposerImpl$useNode$2.INSTANCE$28, false);
}
