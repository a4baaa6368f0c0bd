/*
 * Shows the weight as a bare integer, so 400.0 shows as "400".
 */
package com.kyant.vanilla.ui.settings.screen

private val MainLyricsWeightLabel: (Float) -> String = { value: Float ->
    value.toInt().toString()
}
