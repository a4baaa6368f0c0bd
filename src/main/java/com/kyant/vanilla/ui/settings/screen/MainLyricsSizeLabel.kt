/*
 * Drops the fraction without rounding, so 28.9 shows as "28sp".
 */
package com.kyant.vanilla.ui.settings.screen

private val MainLyricsSizeLabel: (Float) -> String = { value: Float ->
    "${value.toInt()}sp"
}
