/*
 * Builds five top-level ComposableLambda values, each with tracking off and its own fixed key.
 * They wrap a PaletteLambda1 with id 29, the three switch slots from SharedSettingsSlots and a
 * SettingsSectionContent with id 17.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

val statusBarLyricsLambda1: ComposableLambda =
    composableLambdaInstance(1937364773, false, PaletteLambda1(29))

val statusBarLyricsLambda2: ComposableLambda =
    composableLambdaInstance(-1510416529, false, SharedSettingsSlots.disabledSwitch)

val statusBarLyricsLambda3: ComposableLambda =
    composableLambdaInstance(2147143526, false, SharedSettingsSlots.meizuLyricsSwitch)

val statusBarLyricsLambda4: ComposableLambda =
    composableLambdaInstance(-594736409, false, SharedSettingsSlots.xposedLyricsSwitch)

val statusBarLyricsLambda5: ComposableLambda =
    composableLambdaInstance(1542190233, false, SettingsSectionContent(17))
