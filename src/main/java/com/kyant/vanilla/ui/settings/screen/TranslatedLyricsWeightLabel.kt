/*
 * Shows the weight without decimals, so 700.0 shows as "700".
 */
package com.kyant.vanilla.ui.settings.screen

private val TranslatedLyricsWeightLabel: (Float) -> String = { value: Float ->
    value.toInt().toString()
}
