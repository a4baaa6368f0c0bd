/*
 * Overwrites all four translated lyrics settings with fixed values, mirroring the main lyrics
 * reset.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

private val ResetTranslatedLyricsDefaults = {
    Configs.translatedLyricsSize = 22f
    Configs.translatedLyricsWeight = 400
    Configs.translatedLineHeight = 28f
    Configs.translatedLyricsLetterSpacing = 0f
    Unit
}
