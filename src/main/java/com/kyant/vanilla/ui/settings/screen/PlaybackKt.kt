/*
 * Builds four top-level ComposableLambda values, each wrapping a PaletteLambda1 with tracking off
 * and its own fixed key.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * These take PaletteLambda1 ids 25 to 28.
 */
val playbackLambda1: ComposableLambda =
    composableLambdaInstance(-166519453, false, PaletteLambda1(25))

val playbackLambda2: ComposableLambda =
    composableLambdaInstance(1625952045, false, PaletteLambda1(26))

val playbackLambda3: ComposableLambda =
    composableLambdaInstance(-1217844380, false, PaletteLambda1(27))

val playbackLambda4: ComposableLambda =
    composableLambdaInstance(-24657052, false, PaletteLambda1(28))
