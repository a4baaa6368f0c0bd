/*
 * Overwrites all four main lyrics settings with fixed values in one call.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

private val ResetMainLyricsDefaults = {
    Configs.mainLyricsSize = 28f
    Configs.mainLyricsWeight = 400
    Configs.mainLyricsLineHeight = 36f
    Configs.mainLyricsLetterSpacing = 0f
    Unit
}
