/*
 * Renders two groups of settings in Jetpack Compose: the lyrics style pager, where the page index
 * picks either the main-lyrics or the translated-lyrics typography sliders, and the now playing
 * anatomy panel, where a NowPlayingUiAnatomy value picks one of four sections. Every control reads
 * its value straight from Configs or from the current shape, spin, progress bar or lyrics view
 * style, and writes back through a lambda, so no state is kept here. Slider values arrive as Float
 * and are rounded with roundToInt wherever the stored field is an Int. The lyrics pages and the
 * album art groups end with restore-default buttons that call matching reset functions.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lyrics
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material.icons.rounded.Expand
import androidx.compose.material.icons.rounded.LightMode
import androidx.compose.material.icons.rounded.LinearScale
import androidx.compose.material.icons.rounded.Percent
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.RoundedCorner
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material.icons.rounded.Waves
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.config.NowPlayingAlbumArtShape
import com.kyant.vanilla.config.NowPlayingAlbumArtSpin
import com.kyant.vanilla.config.NowPlayingLyricsViewStyle
import com.kyant.vanilla.config.NowPlayingProgressBarStyle
import com.kyant.vanilla.config.NowPlayingUiAnatomy
import com.kyant.vanilla.ui.m3.ListDivider
import com.kyant.vanilla.ui.m3.Subtitle
import com.kyant.vanilla.ui.m3.TwoLineListItem
import com.kyant.vanilla.ui.settings.component.SelectableItem
import com.kyant.vanilla.ui.settings.component.SliderSettingItem
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape
import kotlin.math.roundToInt

/** Content of the lyrics style pager pages and of the now playing anatomy settings. */
internal object LyricsUiAndNowPlayingContent {

    /**
     * Chooses content by page. Page 0 shows sliders bound to the main lyrics fields of Configs,
     * and page 1 shows the same four sliders bound to the translated lyrics fields. Any other
     * index, including a negative one, renders nothing.
     */
    @Composable
    fun LyricsStylePage(scope: PagerScope, page: Int) {
        when (page) {
            0 -> {
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Size runs from 10 to 50 with 39 inner stops, counted as Material's Slider
                    // counts them. That gives 41 positions one unit apart, which matches the
                    // whole-number label, such as "24".
                    SliderSettingItem(
                        stringResource(R.string.font_size),
                        Configs.mainLyricsSize,
                        { Configs.mainLyricsSize = it },
                        { it.roundToInt().toString() },
                        valueRange = 10f..50f,
                        steps = 39,
                    )

                    // Weight is stored as an Int but the slider works in Float, so the value is
                    // widened with toFloat and narrowed back with roundToInt. Seven inner stops
                    // over 100 to 900 give the nine weights 100, 200 and so on up to 900.
                    SliderSettingItem(
                        stringResource(R.string.font_weight),
                        Configs.mainLyricsWeight.toFloat(),
                        { Configs.mainLyricsWeight = it.roundToInt() },
                        { it.roundToInt().toString() },
                        valueRange = 100f..900f,
                        steps = 7,
                    )

                    // Line height spans 10 to 70. Its 59 inner stops leave 61 whole-number
                    // positions, matching the integer label produced by roundToInt.
                    SliderSettingItem(
                        stringResource(R.string.line_height),
                        Configs.mainLyricsLineHeight,
                        { Configs.mainLyricsLineHeight = it },
                        { it.roundToInt().toString() },
                        valueRange = 10f..70f,
                        steps = 59,
                    )

                    // Letter spacing from 0 to 2 with 19 inner stops moves in tenths, which is why
                    // the label keeps one decimal: 1.3 is shown as "1.3". String.format uses the
                    // default locale, so some locales print a comma instead of a point.
                    SliderSettingItem(
                        stringResource(R.string.letter_spacing),
                        Configs.mainLyricsLetterSpacing,
                        { Configs.mainLyricsLetterSpacing = it },
                        { "%.1f".format(it) },
                        valueRange = 0f..2f,
                        steps = 19,
                    )

                    // Arrangement.End pushes the button to the right edge, and the 24 dp padding
                    // applies on every side of the row.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // The reset is a single call into Configs. The sliders above read Configs
                        // directly rather than keeping local copies, so after recomposition they
                        // show whatever values the reset leaves there.
                        Button(onClick = { Configs.resetMainLyrics() }) {
                            Text(text = stringResource(R.string.restore_default))
                        }
                    }
                }
            }

            // Mirrors page 0 control for control, but every getter and setter targets the
            // translated fields. Note that the line height property is translatedLineHeight,
            // without the Lyrics part its siblings carry. Changing one page's ranges does not
            // change the other's.
            1 -> {
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SliderSettingItem(
                        stringResource(R.string.font_size),
                        Configs.translatedLyricsSize,
                        { Configs.translatedLyricsSize = it },
                        { it.roundToInt().toString() },
                        valueRange = 10f..50f,
                        steps = 39,
                    )

                    // Uses the same Int-to-Float round trip as the main weight slider, so a drag
                    // landing on 600.0 stores 600.
                    SliderSettingItem(
                        stringResource(R.string.font_weight),
                        Configs.translatedLyricsWeight.toFloat(),
                        { Configs.translatedLyricsWeight = it.roundToInt() },
                        { it.roundToInt().toString() },
                        valueRange = 100f..900f,
                        steps = 7,
                    )

                    SliderSettingItem(
                        stringResource(R.string.line_height),
                        Configs.translatedLineHeight,
                        { Configs.translatedLineHeight = it },
                        { it.roundToInt().toString() },
                        valueRange = 10f..70f,
                        steps = 59,
                    )

                    SliderSettingItem(
                        stringResource(R.string.letter_spacing),
                        Configs.translatedLyricsLetterSpacing,
                        { Configs.translatedLyricsLetterSpacing = it },
                        { "%.1f".format(it) },
                        valueRange = 0f..2f,
                        steps = 19,
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // Resets only the translated lyrics settings; page 0 has its own button,
                        // which calls resetMainLyrics.
                        Button(onClick = { Configs.resetTranslatedLyrics() }) {
                            Text(text = stringResource(R.string.restore_default))
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Chooses one settings section per NowPlayingUiAnatomy value: WhenExpanded, AlbumArt,
     * ProgressBar and LyricsView each get a column, and any other value renders nothing.
     */
    @Composable
    fun AnatomySettings(
        scope: AnimatedContentScope,
        anatomy: NowPlayingUiAnatomy,
    ) {
        when (anatomy) {
            // Holds three on/off options. In each TwoLineListItem the row click flips a Boolean in
            // Configs, and the trailing Switch only mirrors that value.
            NowPlayingUiAnatomy.WhenExpanded -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Unlike the other three sections, this one opens with a Subtitle instead of a
                    // headlineSmall title.
                    Subtitle(text = stringResource(R.string.when_expanded))
                    Column(
                        modifier = Modifier,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The first item passes title, description, icon and click handler by
                        // position. The next two leave out the description by switching to named
                        // arguments.
                        TwoLineListItem(
                            stringResource(R.string.auto_expand),
                            stringResource(R.string.auto_expand_desc),
                            Icons.Rounded.Expand,
                            { Configs.autoExpand = !Configs.autoExpand },
                        ) {
                            // With onCheckedChange set to null, the Material3 Switch takes no
                            // input of its own. The row's onClick is therefore the only place the
                            // value changes, so a tap never toggles the value twice.
                            Switch(checked = Configs.autoExpand, onCheckedChange = null)
                        }
                        // Dividers sit only between items, with none after the last one.
                        ListDivider()
                        TwoLineListItem(
                            stringResource(R.string.keep_screen_on),
                            icon = Icons.Rounded.LightMode,
                            onClick = { Configs.keepScreenOn = !Configs.keepScreenOn },
                        ) {
                            Switch(checked = Configs.keepScreenOn, onCheckedChange = null)
                        }
                        ListDivider()
                        TwoLineListItem(
                            stringResource(R.string.hide_system_ui),
                            icon = Icons.Rounded.VisibilityOff,
                            onClick = { Configs.hideSystemBars = !Configs.hideSystemBars },
                        ) {
                            Switch(checked = Configs.hideSystemBars, onCheckedChange = null)
                        }
                    }
                }
            }

            // Has two independent groups. The shape group shows controls that depend on which
            // shape type is current. The spin group shows a speed slider only while spinning. Each
            // group has its own reset button.
            NowPlayingUiAnatomy.AlbumArt -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.album_art),
                        modifier = Modifier.padding(24.dp),
                        style = MaterialTheme.typography.headlineSmall
                    )

                    Subtitle(text = stringResource(R.string.album_art_shape))
                    // Read once per composition and used twice: to mark the selected tile, and in
                    // the when below to pick which controls appear.
                    val shape = NowPlayingAlbumArtShape.current
                    Surface(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        shape = SmoothRoundedCornerShape.shape32,
                        color = MaterialTheme.colorScheme.surfaceContainerHigh,
                        contentColor = LocalContentColor.current,
                    ) {
                        // One tile per shape type; the current one is selected.
                        NowPlayingShapeOptions(shape)
                    }

                    // Smart casts on this value give typed access to each subtype's mutable
                    // properties. The setters in these branches write into this same shape object,
                    // not into Configs.
                    when (shape) {
                        is NowPlayingAlbumArtShape.Rounded -> {
                            // The rounded shape offers two radius sliders, one in dp from 0 to 128
                            // and one as a percentage from 0 to 50. Switches below choose between
                            // them and toggle smoothing.
                            Column(
                                modifier = Modifier,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The two radius sliders get opposite Boolean arguments derived
                                // from usePercentage, so only one of them receives true at a time.
                                // No steps are given, so the stored value can be fractional, e.g.
                                // 12.4 dp, while the label rounds it to "12".
                                SliderSettingItem(
                                    "Radius",
                                    shape.radiusDp,
                                    { shape.radiusDp = it },
                                    { it.roundToInt().toString() },
                                    !shape.usePercentage,
                                    valueRange = 0f..128f,
                                )
                                // The percentage is stored as an Int. A drag to 33.5 rounds to 34,
                                // and the stored Int is fed back to the slider as a Float.
                                SliderSettingItem(
                                    "Radius (percentage)",
                                    shape.percentage.toFloat(),
                                    { shape.percentage = it.roundToInt() },
                                    { it.roundToInt().toString() },
                                    shape.usePercentage,
                                    valueRange = 0f..50f,
                                )
                                // Flipping this swaps which radius slider above receives true.
                                TwoLineListItem(
                                    "Use percentage",
                                    icon = Icons.Rounded.Percent,
                                    onClick = { shape.usePercentage = !shape.usePercentage },
                                ) {
                                    Switch(checked = shape.usePercentage, onCheckedChange = null)
                                }
                                // Flips smoothing on the shape object. As with the other switches,
                                // the Switch itself only displays the value.
                                TwoLineListItem(
                                    "Smoothing",
                                    icon = Icons.Rounded.RoundedCorner,
                                    onClick = { shape.smoothing = !shape.smoothing },
                                ) {
                                    Switch(checked = shape.smoothing, onCheckedChange = null)
                                }
                            }
                        }

                        is NowPlayingAlbumArtShape.Circle -> {}

                        is NowPlayingAlbumArtShape.Waved -> {
                            // The waved shape exposes a count and an amplitude multiplier. Circle
                            // has no extra controls, and any other subtype falls to the else
                            // branch and shows nothing.
                            Column(
                                modifier = Modifier,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Count is an Int from 8 to 24. The slider has no steps, so its
                                // value is rounded, and 15.5 stores 16.
                                SliderSettingItem(
                                    "Count",
                                    shape.count.toFloat(),
                                    { shape.count = it.roundToInt() },
                                    { it.roundToInt().toString() },
                                    valueRange = 8f..24f,
                                )

                                // The multiplier is continuous from 0 to 4 and shown with one
                                // decimal, so 2.26 displays as "2.3".
                                SliderSettingItem(
                                    "Amplitude multiplier",
                                    shape.amplitudeMultiplier,
                                    { shape.amplitudeMultiplier = it },
                                    { "%.1f".format(it) },
                                    valueRange = 0f..4f,
                                )
                            }
                        }

                        else -> {}
                    }

                    // This row comes after the shape-specific controls. It therefore also appears
                    // for Circle, where it is the only thing below the tiles.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        Button(onClick = { NowPlayingAlbumArtShape.reset() }) {
                            Text(text = stringResource(R.string.restore_default))
                        }
                    }

                    Subtitle(text = stringResource(R.string.album_art_spin))
                    // Like the shape, the spin is read once and used both for the selection state
                    // and for the speed slider below.
                    val spin = NowPlayingAlbumArtSpin.current
                    Surface(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        shape = SmoothRoundedCornerShape.shape32,
                        color = MaterialTheme.colorScheme.surfaceContainerHigh,
                        contentColor = LocalContentColor.current,
                    ) {
                        // Has two tiles. Selection uses ==, so a tile is highlighted only when the
                        // current spin equals that exact value.
                        Row(
                            modifier = Modifier.padding(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The click calls AudioFXMergedLambda instead of assigning a value
                            // here. The highlight depends only on the spin read above. Tile labels
                            // come from toString.
                            SelectableItem(
                                selected = spin == NowPlayingAlbumArtSpin.None,
                                onClick = { AudioFXMergedLambda.selectNoAlbumArtSpin() },
                                icon = Icons.Rounded.Block,
                                text = NowPlayingAlbumArtSpin.None.toString(),
                            )
                            SelectableItem(
                                selected = spin == NowPlayingAlbumArtSpin.Spin,
                                onClick = { AudioFXMergedLambda.selectAlbumArtSpin() },
                                icon = Icons.Rounded.Refresh,
                                text = NowPlayingAlbumArtSpin.Spin.toString(),
                            )
                        }
                    }

                    // This is a type check, not an equality test. The smart cast lets the lambda
                    // below write spin.speed on the current value.
                    if (spin is NowPlayingAlbumArtSpin.Spin) {
                        Column(
                            modifier = Modifier,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Speed runs from -60 to 60 with no steps, symmetric around zero. The
                            // label keeps one decimal, so -12.34 reads "-12.3".
                            SliderSettingItem(
                                "Speed",
                                spin.speed,
                                { spin.speed = it },
                                { "%.1f".format(it) },
                                valueRange = -60f..60f,
                            )
                        }
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // Resets only the spin settings; the shape group has its own button above.
                        Button(onClick = { NowPlayingAlbumArtSpin.reset() }) {
                            Text(text = stringResource(R.string.restore_default))
                        }
                    }
                }
            }

            // This section has only the style picker, with no sliders and no reset button.
            NowPlayingUiAnatomy.ProgressBar -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The headline title uses the same 24 dp padding and headlineSmall style as
                    // the album art and lyrics view sections.
                    Text(
                        text = stringResource(R.string.progress_bar),
                        modifier = Modifier.padding(24.dp),
                        style = MaterialTheme.typography.headlineSmall
                    )

                    Subtitle(text = stringResource(R.string.style))
                    val style = NowPlayingProgressBarStyle.current
                    Surface(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        shape = SmoothRoundedCornerShape.shape32,
                        color = MaterialTheme.colorScheme.surfaceContainerHigh,
                        contentColor = LocalContentColor.current,
                    ) {
                        Row(
                            modifier = Modifier.padding(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Labels come from each style's name, and selection uses ==. The click
                            // goes to SettingsClickAction instead of setting the style here.
                            SelectableItem(
                                selected = style == NowPlayingProgressBarStyle.Default,
                                onClick = { SettingsClickAction.ProgressBarDefault() },
                                icon = Icons.Rounded.LinearScale,
                                text = NowPlayingProgressBarStyle.Default.name,
                            )
                            SelectableItem(
                                selected = style == NowPlayingProgressBarStyle.Waved,
                                onClick = { SettingsClickAction.ProgressBarWaved() },
                                icon = Icons.Rounded.Waves,
                                text = NowPlayingProgressBarStyle.Waved.name,
                            )
                        }
                    }
                }
            }

            // Uses the same layout as the progress bar section, choosing between the Default and
            // Hidden lyrics view styles.
            NowPlayingUiAnatomy.LyricsView -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.lyrics_view),
                        modifier = Modifier.padding(24.dp),
                        style = MaterialTheme.typography.headlineSmall
                    )

                    Subtitle(text = stringResource(R.string.style))
                    val style = NowPlayingLyricsViewStyle.current
                    Surface(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        shape = SmoothRoundedCornerShape.shape32,
                        color = MaterialTheme.colorScheme.surfaceContainerHigh,
                        contentColor = LocalContentColor.current,
                    ) {
                        Row(
                            modifier = Modifier.padding(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Default uses the outlined Lyrics icon. Hidden reuses the
                            // VisibilityOff icon from the hide-system-UI switch.
                            SelectableItem(
                                selected = style == NowPlayingLyricsViewStyle.Default,
                                onClick = { SettingsClickAction.LyricsViewDefault() },
                                icon = Icons.Outlined.Lyrics,
                                text = NowPlayingLyricsViewStyle.Default.name,
                            )
                            SelectableItem(
                                selected = style == NowPlayingLyricsViewStyle.Hidden,
                                onClick = { SettingsClickAction.LyricsViewHidden() },
                                icon = Icons.Rounded.VisibilityOff,
                                text = NowPlayingLyricsViewStyle.Hidden.name,
                            )
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
