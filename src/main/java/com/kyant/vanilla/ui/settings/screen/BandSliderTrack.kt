/*
 * Adapts the shared SliderTrack for a slider's track slot, fixing enabled so that only the
 * SliderState varies per call.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import com.kyant.vanilla.ui.settings.component.SliderTrack

internal class BandSliderTrack(private val enabled: Boolean) {
    @Composable
    operator fun invoke(state: SliderState) {
        SliderTrack(state, enabled)
    }
}
