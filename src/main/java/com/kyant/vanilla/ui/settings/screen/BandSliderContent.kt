/*
 * Wraps one BandSlider call in a composable function object, binding a band's frequency, level,
 * level range, change callback and enabled flag so that invoking it draws that band's slider.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.Composable
import kotlin.ranges.IntRange

private class BandSliderContent(
    private val frequency: Int,
    private val bandLevel: Short,
    private val bandLevelRange: IntRange,
    private val onBandLevelChange: (Short) -> Unit,
    private val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BandSlider(
            frequency = frequency,
            bandLevel = bandLevel,
            bandLevelRange = bandLevelRange,
            onBandLevelChange = onBandLevelChange,
            enabled = enabled
        )
    }
}
