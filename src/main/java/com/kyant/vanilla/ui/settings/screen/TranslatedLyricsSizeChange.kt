/*
 * Stores the given float unchanged as the translated lyrics size.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

private val TranslatedLyricsSizeChange = { value: Float ->
    Configs.translatedLyricsSize = value
    Unit
}
