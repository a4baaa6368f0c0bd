package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Wraps the shared back-arrow icon lambda held by ThemeAndUiLambda1.
 */
val themeAndUiLambda1: ComposableLambda =
    composableLambdaInstance(1946590229, false, ThemeAndUiLambda1.backIcon)
