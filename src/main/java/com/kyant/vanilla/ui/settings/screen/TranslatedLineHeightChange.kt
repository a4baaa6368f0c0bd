/*
 * Stores the given float unchanged as the translated lyrics line height.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

private val TranslatedLineHeightChange = { value: Float ->
    Configs.translatedLineHeight = value
    Unit
}
