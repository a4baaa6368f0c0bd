/*
 * Draws one setting entry as a title row, with an optional switch, followed by a slider row that
 * ends in a text label of the current value. SliderSettingItem packs its arguments into a
 * SliderSettingItemContent object and invokes it inside a Column, so the two rows stack
 * vertically. The value is not stored here: the slider reports moves through onValueChange and
 * shows whatever value the caller passes back. The slider has no thumb and takes its track from
 * BandSliderTrack. The one enabled flag drives both the switch and whether the slider accepts
 * input.
 */
package com.kyant.vanilla.ui.settings.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.ui.settings.screen.BandSliderTrack

/**
 * Holds every argument so that invoke can emit the UI; because it implements a composable function
 * type, an instance is called like a lambda.
 */
private class SliderSettingItemContent(
    private val title: String,
    private val enabled: Boolean,
    private val onEnabledChange: ((Boolean) -> Unit)?,
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: (() -> Unit)?,
    private val steps: Int,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val label: (Float) -> String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all leftover width, which pushes the switch to the end
            // edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium
            )
            // The switch is shown only when a callback is given; without one, only the caller
            // decides enabled, for example by using its default of true.
            onEnabledChange?.let { onEnabledChange -> Switch(checked = enabled, onCheckedChange = onEnabledChange) }
        }

        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // steps counts the stops between the ends of the range; for example, steps = 3 over
            // 0..1 allows 0, 0.25, 0.5, 0.75 and 1, while 0 means the value moves continuously.
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                enabled = enabled,
                onValueChangeFinished = onValueChangeFinished,
                steps = steps,
                thumb = {},
                track = { BandSliderTrack(enabled)(it) },
                valueRange = valueRange
            )
            // The label is computed again from value on each recomposition, so it always matches
            // the slider's current position.
            Text(
                text = label(value),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * A titled slider showing [label] of its value; with [onEnabledChange] the title row also has a
 * switch that turns the slider on and off.
 */
@Composable
fun SliderSettingItem(
    title: String,
    value: Float,
    onValueChange: (Float) -> Unit,
    label: (Float) -> String,
    enabled: Boolean = true,
    onEnabledChange: ((Boolean) -> Unit)? = null,
    onValueChangeFinished: (() -> Unit)? = null,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
) {
    Column {
        // The trailing () invokes the new instance, which places both rows in this Column.
        SliderSettingItemContent(title, enabled, onEnabledChange, value, onValueChange, onValueChangeFinished, steps, valueRange, label)()
    }
}
