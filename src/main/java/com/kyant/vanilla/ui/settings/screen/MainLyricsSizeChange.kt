/*
 * Stores the given float unchanged as the main lyrics size.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

private val MainLyricsSizeChange = { value: Float ->
    Configs.mainLyricsSize = value
    Unit
}
