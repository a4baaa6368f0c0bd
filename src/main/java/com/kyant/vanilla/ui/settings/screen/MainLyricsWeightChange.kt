/*
 * Truncates the float to an Int weight, so 450.9 stores 450.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

private val MainLyricsWeightChange = { value: Float ->
    Configs.mainLyricsWeight = value.toInt()
    Unit
}
