/*
 * Truncates toward zero before formatting, so 36.7 shows as "36sp".
 */
package com.kyant.vanilla.ui.settings.screen

private val MainLyricsLineHeightLabel: (Float) -> String = { value: Float ->
    "${value.toInt()}sp"
}
