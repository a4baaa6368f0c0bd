package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Wraps the shared back-arrow icon lambda held by SharedSettingsSlots.
 */
val themeAndUiLambda1: ComposableLambda =
    composableLambdaInstance(1946590229, false, SharedSettingsSlots.backIcon)
