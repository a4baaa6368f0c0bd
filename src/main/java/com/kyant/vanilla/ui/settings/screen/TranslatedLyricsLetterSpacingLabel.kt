/*
 * Keeps the decimal part, so 0.25 shows as "0.25sp".
 */
package com.kyant.vanilla.ui.settings.screen

private val TranslatedLyricsLetterSpacingLabel: (Float) -> String = { value: Float ->
    "${value}sp"
}
