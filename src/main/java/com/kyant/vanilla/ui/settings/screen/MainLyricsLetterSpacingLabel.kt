/*
 * Keeps the decimal part, so 0.5 shows as "0.5sp".
 */
package com.kyant.vanilla.ui.settings.screen

private val MainLyricsLetterSpacingLabel: (Float) -> String = { value: Float ->
    "${value}sp"
}
