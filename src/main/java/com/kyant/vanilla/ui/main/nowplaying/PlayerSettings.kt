/*
 * Builds the player settings panel. It reads repeat mode, shuffle, speed and the sleep timer from
 * VanillaPlayer while composing. Shuffle and speed reset launch on VanillaPlayer.scope. Repeat
 * mode and the timer switch call entries of PlayerSettingsLambda directly. The timer's minutes are
 * derived from VanillaPlayer.timer and written back in milliseconds. Each labelled control sits in
 * a SettingRow, with the label on the left and the control at the end.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.player.RepeatMode
import com.kyant.vanilla.player.VanillaPlayer
import kotlinx.coroutines.launch

/**
 * Repeat mode, shuffle, playback speed and the sleep timer.
 */
@Composable
fun PlayerSettings() {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(
            text = stringResource(R.string.player_settings),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            style = MaterialTheme.typography.titleLarge
        )
        SettingRow(stringResource(R.string.repeat_mode)) {
            // The button text names the current mode, and the when covers all three RepeatMode
            // values.
            TextButton(onClick = { PlayerSettingsLambda[0]() }) {
                Text(
                    stringResource(
                        when (VanillaPlayer.repeatMode) {
                            RepeatMode.None -> R.string.repeat_mode__none
                            RepeatMode.All -> R.string.repeat_mode__all
                            RepeatMode.One -> R.string.repeat_mode__one
                        }
                    )
                )
            }
        }
        SettingRow(stringResource(R.string.shuffle)) {
            Switch(
                checked = VanillaPlayer.shuffleEnabled,
                onCheckedChange = { VanillaPlayer.scope.launch { toggleShuffle() } }
            )
        }
        // Formats the speed with one decimal in the default locale, so 1.5 becomes "  1.5x" and
        // may use a comma separator.
        SettingRow(stringResource(R.string.playback_speed) + "  %.1fx".format(VanillaPlayer.playbackSpeed)) {
            TextButton(onClick = { VanillaPlayer.scope.launch { resetPlaybackSpeed() } }) {
                Text(stringResource(R.string.reset))
            }
        }
        // Speed is continuous between 0.5 and 2, and onSpeedChange receives every value while
        // dragging.
        Slider(
            value = VanillaPlayer.playbackSpeed,
            onValueChange = onSpeedChange,
            modifier = Modifier.padding(horizontal = 24.dp),
            valueRange = 0.5f..2f
        )
        // Whole minutes, truncated, so 90_000 ms shows as 1. The timer slider's 23 steps split
        // 0–120 into 24 stops 5 minutes apart, and choosing 35 writes 2_100_000 ms.
        val minutes = (VanillaPlayer.timer / 60_000L).toInt()
        SettingRow(stringResource(R.string.sleep_timer) + "  " + stringResource(R.string.minutes, minutes)) {
            // Turning on calls PlayerSettingsLambda[2], and turning off calls
            // PlayerSettingsLambda[1].
            Switch(
                checked = VanillaPlayer.timerEnabled,
                onCheckedChange = { if (it) PlayerSettingsLambda[2]() else PlayerSettingsLambda[1]() }
            )
        }
        // The time is set while the timer is off; once on, it counts down by the minute.
        Slider(
            value = minutes.toFloat(),
            onValueChange = { VanillaPlayer.timer = it.toLong() * 60_000L },
            modifier = Modifier.padding(horizontal = 24.dp),
            enabled = !VanillaPlayer.timerEnabled,
            valueRange = 0f..120f,
            steps = 23
        )
    }
}

/**
 * A label that fills the row's spare width, with the given control pushed to the end.
 */
@Composable
private fun SettingRow(label: String, action: @Composable () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(start = 24.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets a long label take the space, so the action keeps its own width.
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        action()
    }
}
