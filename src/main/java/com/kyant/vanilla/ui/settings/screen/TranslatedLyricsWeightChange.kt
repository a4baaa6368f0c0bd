/*
 * Truncates to Int before storing, so 399.9 becomes weight 399.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

private val TranslatedLyricsWeightChange = { value: Float ->
    Configs.translatedLyricsWeight = value.toInt()
    Unit
}
