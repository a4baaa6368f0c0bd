/*
 * Each call creates a new state holder that starts as false.
 */
package com.kyant.vanilla.navigation

import utils.ColorUtils

internal object BottomSheetNavigatorVisible : () -> Any? {
  public override operator fun invoke(): Any? = ColorUtils.mutableStateOf(false)}
