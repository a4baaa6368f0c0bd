package com.kyant.vanilla.ui.settings.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn
import com.kyant.vanilla.ui.settings.component.SliderSettingItem
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The equalizer (switch and band levels), bass boost and loudness enhancer.
 */
@Composable
fun AudioFX(navController: NavHostController) {
    TopBarScrollableColumn(
        title = stringResource(R.string.audio_fx),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(5).content)
        }
    ) {
        SettingsSectionContent(3)(this)
    }
}

/**
 * The level slider of one equalizer band. [frequency] is the band's centre in milliHertz, levels
 * are in millibels within [bandLevelRange].
 */
@Composable
fun BandSlider(
    frequency: Int,
    bandLevel: Short,
    bandLevelRange: IntRange,
    onBandLevelChange: (Short) -> Unit,
    enabled: Boolean = true
) {
    // Integer division drops the fraction of the frequency, so 31500 milliHertz shows "31 Hz".
    // Locale.ENGLISH keeps a decimal point on every device, so 450 shows "4.5 dB".
    SliderSettingItem(
        title = "${frequency / 1000} Hz",
        value = bandLevel.toFloat(),
        onValueChange = { onBandLevelChange(it.roundToInt().toShort()) },
        label = { "%.1f dB".format(Locale.ENGLISH, it / 100f) },
        enabled = enabled,
        valueRange = bandLevelRange.first.toFloat()..bandLevelRange.last.toFloat()
    )
}

fun NavHostController.navigateAudioFx() = navigate("AudioFX")
