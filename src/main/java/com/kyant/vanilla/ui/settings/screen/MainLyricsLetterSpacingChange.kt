/*
 * Stores the given float unchanged as the main lyrics letter spacing.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

private val MainLyricsLetterSpacingChange = { value: Float ->
    Configs.mainLyricsLetterSpacing = value
    Unit
}
