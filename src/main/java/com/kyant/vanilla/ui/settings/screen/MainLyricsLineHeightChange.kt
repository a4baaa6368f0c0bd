/*
 * Stores the given float unchanged as the main lyrics line height.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

private val MainLyricsLineHeightChange = { value: Float ->
    Configs.mainLyricsLineHeight = value
    Unit
}
