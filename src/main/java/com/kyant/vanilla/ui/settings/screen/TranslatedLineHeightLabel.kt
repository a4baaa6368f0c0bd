/*
 * Truncates toward zero before formatting, so 28.6 shows as "28sp".
 */
package com.kyant.vanilla.ui.settings.screen

private val TranslatedLineHeightLabel: (Float) -> String = { value: Float ->
    "${value.toInt()}sp"
}
