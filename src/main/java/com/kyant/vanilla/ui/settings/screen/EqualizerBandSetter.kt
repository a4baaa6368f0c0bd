/*
 * Stores a level for the band fixed at construction, then calls updateEqualizerBands.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

internal class EqualizerBandSetter(
    private val band: Short,
) : (Short) -> Unit {
    override fun invoke(value: Short) {
        Configs.equalizerBands.put(band, value)
        Configs.updateEqualizerBands()
    }
}
