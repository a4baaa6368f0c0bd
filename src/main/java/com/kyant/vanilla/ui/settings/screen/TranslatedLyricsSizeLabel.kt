/*
 * Drops any fraction without rounding, so 22.8 shows as "22sp".
 */
package com.kyant.vanilla.ui.settings.screen

private val TranslatedLyricsSizeLabel: (Float) -> String = { value: Float ->
    "${value.toInt()}sp"
}
