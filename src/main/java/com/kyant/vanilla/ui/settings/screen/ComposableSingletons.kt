/*
 * Composable content for two settings sections is kept as singletons, each built once by
 * composableLambdaInstance under a fixed key. AudioFXKt provides a title, a bass boost slider
 * bound to Configs.bassBoostStrength, and an equalizer button whose dropdown draws one slider per
 * band of VanillaPlayer's equalizer, plus a Reset menu item. ExcludedFoldersKt provides a title
 * and a button that shows the excluded folder count, with a dropdown offering Reset. Each button
 * lambda keeps its own expanded flag through remember and passes a sibling singleton as the menu
 * content.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.player.VanillaPlayer
import java.util.Locale

internal object ComposableSingletons {
    internal object AudioFXKt {
        /**
         * The body runs unless the low two bits of changed equal 2 while the composer is skipping;
         * for example, changed = 2 with skipping true keeps the earlier output. The same test
         * guards every lambda in this file.
         */
        val lambda_1 = composableLambdaInstance(1400072005, false) { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !composer.skipping) Text("AudioFX")
        }

        /**
         * The slider reports a Float, and the setter truncates it with toInt, so 523.7 is stored
         * as 523; the 0..1000 range keeps the value within Short for the bass boost apply action.
         */
        val lambda_2 = composableLambdaInstance(2121444616, false) { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !composer.skipping) SettingSlider(
                text = "Bass Boost Strength",
                onValueChange = { Configs.bassBoostStrength = it.toInt() },
                value = Configs.bassBoostStrength.toFloat(),
                valueRange = 0f..1000f,
            )
        }

        val lambda_3 = composableLambdaInstance(149292945, false) { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !composer.skipping) {
                // The expanded flag starts false on first composition and is kept per call site;
                // the button sets it true, and dismissing the menu sets it false.
                var expanded by remember { mutableStateOf(false) }
                Box {
                    SettingButton(
                        text = "Edit Equalizer",
                        onClick = { expanded = true },
                    )
                    // lambda_4 is declared below but is read only when this content runs, after
                    // the object has initialized every field.
                    DropdownMenu(expanded, { expanded = false }, content = ComposableSingletons.AudioFXKt.lambda_4)
                }
            }
        }

        val lambda_4 = composableLambdaInstance(345435321, false) { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !composer.skipping) {
                DropdownMenuGroup {
                    // With no equalizer the menu group is empty; otherwise bands 0 to
                    // numberOfBands - 1 each get a slider.
                    VanillaPlayer.equalizer?.let { equalizer ->
                        repeat(equalizer.numberOfBands.toInt()) { i ->
                            val range = equalizer.bandLevelRange
                            val band = i.toShort()
                            // A band never stored defaults to level 0.
                            val bandLevel = Configs.equalizerBands.getOrDefault(band, 0)
                            // The slider position is the level scaled into the band range, so with
                            // a range of [-1500, 1500] a level of 0 gives (0 + 1500) / 3000 = 0.5.
                            // A change stores the level and then calls updateEqualizerBands, the
                            // same steps as EqualizerBandSetter. A center frequency of 60000
                            // divides to "60 Hz", and a level of -350 shows as "-3.5 dB" with a
                            // dot separator in any locale.
                            EqualizerBandSlider(
                                onValueChange = {
                                    Configs.equalizerBands.put(band, it)
                                    Configs.updateEqualizerBands()
                                },
                                value = (bandLevel - range[0]).toFloat() / (range[1] - range[0]),
                                modifier = Modifier.clip(RoundedCornerShape(16.dp)),
                                // center frequency is reported in milliHertz
                                frequency = "${equalizer.getCenterFreq(band) / 1000} Hz",
                                // band levels are stored in millibels
                                label = "%.1f dB".format(Locale.ENGLISH, bandLevel / 100f),
                            )
                        }
                    }
                }
            }
        }

        val lambda_5 = composableLambdaInstance(-1952892210, false) { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !composer.skipping) {
                // Reset runs the same clear-then-update pair as AudioFXMergedLambda id 1.
                DropdownMenuItem(
                    text = { Text("Reset") },
                    onClick = {
                        Configs.equalizerBands.clear()
                        Configs.updateEqualizerBands()
                    },
                )
            }
        }
    }

    internal object ExcludedFoldersKt {
        val lambda_1 = composableLambdaInstance(-1147068571, false) { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !composer.skipping) Text("Excluded Media")
        }

        val lambda_2 = composableLambdaInstance(-317148983, false) { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !composer.skipping) {
                var expanded by remember { mutableStateOf(false) }
                Box {
                    SettingButton(
                        text = MediaStore.excludedFolders.size.let { "$it ${if (it == 1) "Folder" else "Folders"} Excluded" },
                        onClick = { expanded = true },
                    )
                    DropdownMenu(expanded, { expanded = false }, content = ComposableSingletons.ExcludedFoldersKt.lambda_3)
                }
            }
        }

        val lambda_3 = composableLambdaInstance(-1542243111, false) { composer: Composer, changed: Int ->
            if (changed and 3 != 2 || !composer.skipping) {
                // This clears every excluded folder, the same action as AudioFXMergedLambda id 3.
                DropdownMenuItem(
                    text = { Text("Reset") },
                    onClick = { MediaStore.excludedFolders.clear() },
                )
            }
        }
    }
}
