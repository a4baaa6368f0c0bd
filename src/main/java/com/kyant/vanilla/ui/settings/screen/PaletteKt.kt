/*
 * Builds top-level ComposableLambda values once, when the file is initialized. Each one wraps a
 * block in composableLambdaInstance with a fixed integer key and tracking turned off. Ten of them
 * wrap a PaletteLambda1 chosen by an id, and the last wraps a SettingsSectionContent.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The PaletteLambda1 ids do not follow declaration order: paletteLambda1 takes 0, paletteLambda2
 * to paletteLambda9 take 17 to 24, and paletteLambda10 takes 16.
 */
val paletteLambda1: ComposableLambda =
    composableLambdaInstance(1025221733, false, PaletteLambda1(0))

val paletteLambda2: ComposableLambda =
    composableLambdaInstance(-1391927749, false, PaletteLambda1(17))

val paletteLambda3: ComposableLambda =
    composableLambdaInstance(1572322166, false, PaletteLambda1(18))

val paletteLambda4: ComposableLambda =
    composableLambdaInstance(696341508, false, PaletteLambda1(19))

val paletteLambda5: ComposableLambda =
    composableLambdaInstance(886615871, false, PaletteLambda1(20))

val paletteLambda6: ComposableLambda =
    composableLambdaInstance(1274771615, false, PaletteLambda1(21))

val paletteLambda7: ComposableLambda =
    composableLambdaInstance(-1801175325, false, PaletteLambda1(22))

val paletteLambda8: ComposableLambda =
    composableLambdaInstance(-1610900962, false, PaletteLambda1(23))

val paletteLambda9: ComposableLambda =
    composableLambdaInstance(-1222745218, false, PaletteLambda1(24))

val paletteLambda10: ComposableLambda =
    composableLambdaInstance(-646964556, false, PaletteLambda1(16))

/**
 * This one wraps SettingsSectionContent, not PaletteLambda1, so its id 16 is unrelated to PaletteLambda1(16)
 * above.
 */
val paletteLambda11: ComposableLambda =
    composableLambdaInstance(-29414951, false, SettingsSectionContent(16))
