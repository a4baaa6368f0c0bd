/*
 * Stores the given float unchanged as the translated lyrics letter spacing.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

private val TranslatedLyricsLetterSpacingChange = { value: Float ->
    Configs.translatedLyricsLetterSpacing = value
    Unit
}
