/*
 * Builds the settings screens as Compose content, choosing one screen by an integer kind fixed
 * when the object is created. invoke casts its untyped receiver to the scope or value that kind
 * needs, then hands off to a title, a row label, the equalizer, a slider part or a column section.
 * Column sections read and write the Configs and MediaStore settings directly, so recomposition
 * after a change redraws the selection highlights. Several actions and slots come from shared
 * helpers such as AudioFXMergedLambda and SettingsSlot, which the sections pass through unchanged.
 */
package com.kyant.vanilla.ui.settings.screen

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BlurOn
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material.icons.outlined.Photo
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.lyric.getter.api.tools.EventTools
import com.kyant.m3color.hct.Hct
import com.kyant.vanilla.R
import com.kyant.vanilla.config.AppearanceMode
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.config.KeyColorSource
import com.kyant.vanilla.data.lyrics.LyricsTranslation
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.main.component.SongListItem
import com.kyant.vanilla.ui.m3.ListDivider
import com.kyant.vanilla.ui.m3.Subtitle
import com.kyant.vanilla.ui.m3.TwoLineListItem
import com.kyant.vanilla.ui.m3.isPortrait
import com.kyant.vanilla.ui.settings.component.PaletteSwatches
import com.kyant.vanilla.ui.settings.component.SelectableCard
import com.kyant.vanilla.ui.settings.component.ShowcaseOption
import com.kyant.vanilla.ui.settings.component.SliderSettingItem
import com.kyant.vanilla.ui.settings.component.SwitchHeader
import com.kyant.vanilla.ui.setup.ExcludedFolderCheck
import com.kyant.vanilla.ui.theme.ContrastLevel
import com.kyant.vanilla.ui.theme.PaletteStyle
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape
import com.kyant.vanilla.ui.theme.VanillaTheme
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Settings home section content, selected by [kind].
 */
internal class SettingsSectionContent(private val kind: Int) {
    /**
     * Dispatches to the content for [kind]; [receiver] is the scope or value the content is invoked with.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(receiver: Any?) {
        // Each kind expects a matching receiver type, and the unchecked casts throw
        // ClassCastException on a mismatch. Kind 3 is not listed here, so it falls to
        // ColumnContent and reaches the audio effects section. Any kind not matched there, such as
        // 17, also lands in the column branch.
        when (kind) {
            // The receiver may be any Number, such as an Int or a Double, and it is widened or
            // narrowed to Float here.
            0 -> TitleContent((receiver as Number).toFloat())
            // These seven kinds share one row label. Within them, RowContent picks Clear or Reset
            // by kind.
            1, 5, 7, 11, 12, 14, 15 -> with(receiver as RowScope) { RowContent() }
            // Kind 2 needs the AnimatedVisibilityScope that AudioFxSection's AnimatedVisibility
            // provides, so the equalizer can also be shown on its own.
            2 -> with(receiver as AnimatedVisibilityScope) { EqualizerContent() }
            4 -> SliderContent(receiver as SliderState)
            else -> with(receiver as ColumnScope) { ColumnContent() }
        }
    }

    @Composable
    fun TitleContent(fraction: Float) {
        // Only the fixed settings title is drawn here.
        Text(text = stringResource(R.string.settings))
    }

    @Composable
    fun RowScope.RowContent() {
        when (kind) {
            // Kinds 5 and 7 label their action Clear. Kinds 1, 11, 12, 14 and 15 get Reset.
            5, 7 -> Text(text = stringResource(R.string.clear))
            else -> Text(text = stringResource(R.string.reset))
        }
    }

    // Draws nothing for the given slider part.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SliderContent(state: SliderState) {
    }

    @Composable
    fun ColumnScope.ColumnContent() {
        // Sections are chosen by the same kind value. Every kind below 17 that is not listed here
        // and is not routed elsewhere by invoke shows the status bar section.
        when (kind) {
            3 -> AudioFxSection()
            6 -> ExcludedFoldersSection()
            8 -> HiddenSongsSection()
            9 -> KeyColorSection()
            10 -> LyricsTranslationSection()
            13 -> LyricsUiSection()
            16 -> PaletteSection()
            else -> StatusBarSection()
        }
    }

    @Composable
    fun AnimatedVisibilityScope.EqualizerContent() {
        // When the player has no equalizer, only an empty padded column is emitted, so neither the
        // sliders nor the reset button appear.
        Column(modifier = Modifier.padding(top = 16.dp)) {
            val equalizer = VanillaPlayer.equalizer
            // One slider is drawn per band reported by the equalizer, and each band index is
            // converted to Short for the equalizer calls. A band with no stored level starts at 0.
            // Its range is the equalizer's [min, max] band level pair. The setter is remembered
            // per band so it stays the same object across recompositions.
            if (equalizer != null) {
                (0 until equalizer.numberOfBands).map { it.toShort() }.forEach { band ->
                    BandSlider(
                        equalizer.getCenterFreq(band),
                        Configs.equalizerBands[band] ?: 0,
                        equalizer.bandLevelRange[0]..equalizer.bandLevelRange[1],
                        remember(band) { EqualizerBandSetter(band) }
                    )
                }

                // The reset button sits at the right end of a full-width row below the band
                // sliders.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Clearing removes every stored band level, so each slider falls back to 0, and
                    // the equalizer takes the emptied map at once.
                    Button(onClick = { AudioFXMergedLambda.resetEqualizerBands() }) {
                        Text(text = stringResource(R.string.reset))
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun ColumnScope.LyricsUiSection() {
        // The text alignment choice for portrait goes in a tonal pill, and its content comes from
        // slot 22.
        Subtitle(stringResource(R.string.text_alignment_in_portrait))
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            shape = CircleShape,
            contentColor = LocalContentColor.current,
            tonalElevation = 4.dp
        ) {
            SettingsSlot(22).content()
        }

        // Landscape alignment has its own pill, filled from slot 25, so the two orientations can
        // be set apart.
        Subtitle(stringResource(R.string.text_alignment_in_landscape))
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            shape = CircleShape,
            contentColor = LocalContentColor.current,
            tonalElevation = 4.dp
        ) {
            SettingsSlot(25).content()
        }

        Column {
            // The whole row toggles blur. The trailing control is taken from slot 26.
            TwoLineListItem(
                stringResource(R.string.enable_blur),
                stringResource(R.string.enable_blur_desc),
                Icons.Outlined.BlurOn,
                { AudioFXMergedLambda.toggleBlurLyricsWhilePlaying() },
                end = SettingsSlot(26).content
            )
        }
        Spacer(modifier = Modifier)

        // Orientation is read once per composition. The preview below follows the alignment flag
        // for whichever orientation the device is in now.
        val portraitLayout = isPortrait()
        // remember is keyed on orientation, so rotating the device rebuilds the derived value and
        // switches it to the other flag. For example, in landscape with centeredLyricsInLandscape
        // true, the preview is centered.
        val textAlign by remember(portraitLayout) {
            derivedStateOf {
                val centered = if (portraitLayout) Configs.centeredLyricsInPortrait else Configs.centeredLyricsInLandscape
                if (centered) TextAlign.Center else TextAlign.Start
            }
        }
        // Landscape adds more start padding, 36 dp instead of 24 dp, matching the end padding.
        Column(
            modifier = Modifier.padding(
                start = if (portraitLayout) 24.dp else 36.dp,
                top = 16.dp,
                end = 36.dp,
                bottom = 16.dp
            )
        ) {
            // This preview of the main lyric line takes its size, weight, letter spacing and line
            // height from Configs. Each value is used as sp, except the weight, which is a
            // FontWeight number.
            Text(
                text = stringResource(R.string.main_lyrics_preview_text),
                modifier = Modifier.fillMaxWidth(),
                textAlign = textAlign,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = Configs.mainLyricsSize.sp,
                    fontWeight = FontWeight(Configs.mainLyricsWeight),
                    letterSpacing = Configs.mainLyricsLetterSpacing.sp,
                    lineHeight = Configs.mainLyricsLineHeight.sp
                )
            )
            // The translated preview line uses the translated-lyrics settings the same way, on the
            // smaller titleLarge style.
            Text(
                text = stringResource(R.string.translated_lyrics_preview_text),
                modifier = Modifier.fillMaxWidth(),
                textAlign = textAlign,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = Configs.translatedLyricsSize.sp,
                    fontWeight = FontWeight(Configs.translatedLyricsWeight),
                    letterSpacing = Configs.translatedLyricsLetterSpacing.sp,
                    lineHeight = Configs.translatedLineHeight.sp
                )
            )
        }

        // There are two fixed pages with one labelled tab each. Scrolling suspends, so the click
        // launches it in a scope tied to this composition, which cancels it when the section
        // leaves.
        val pagerState = rememberPagerState(pageCount = { 2 })
        // This scope is passed to each tab's scroll action together with the pager state.
        val coroutineScope = rememberCoroutineScope()
        // The tab strip is centered within the parent column, and it is a single pill with one
        // segment per page.
        Surface(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            shape = CircleShape,
            contentColor = LocalContentColor.current,
            tonalElevation = 4.dp
        ) {
            Row {
                // The segment for the current page gets the primaryContainer color. Page 0 takes
                // its label from slot 27 and page 1 from slot 19.
                repeat(pagerState.pageCount) { page ->
                    Surface(
                        onClick = { LyricsUiPageScroll(page)(coroutineScope, pagerState) },
                        shape = CircleShape,
                        color = if (pagerState.currentPage == page) MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                        content = SettingsSlot(if (page == 0) 27 else 19).content
                    )
                }
            }
        }
        // Pages align to the top so pages of different heights start at the same line. Each page
        // is drawn by LyricsStylePage with its index.
        HorizontalPager(state = pagerState, verticalAlignment = Alignment.Top) { page ->
            LyricsUiAndNowPlayingContent.LyricsStylePage(this, page)
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun ColumnScope.PaletteSection() {
        // The custom palette grid appears only while the key color source is Customized.
        val keyColorSource = Configs.keyColorSource

        // Switching to another source removes the swatch grid on the next recomposition.
        if (keyColorSource == KeyColorSource.Customized) {
            Subtitle(stringResource(R.string.palette))

            // Swatches wrap onto as many lines as the width needs, and each line is centered.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.Top
            ) {
                (0 until 24).map { Color(Hct.from(it * 15.0, 24.0, 50.0).argb) }.forEach { color ->
                    VanillaTheme(keyColor = color) {
                        // Each of the 24 swatches steps the HCT hue by 15 degrees, from 0 to 345,
                        // at chroma 24 and tone 50. Each one is themed with its own key color so
                        // it can preview that color. The packed ULong color value is reinterpreted
                        // as a Long for the item.
                        KeyColorItem(color.value.toLong(), 0).Content()
                    }
                }
            }
        }

        // The appearance mode picker is a segmented control on a raised container.
        Subtitle(stringResource(R.string.appearance_mode))

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = SmoothRoundedCornerShape.shape32,
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            contentColor = LocalContentColor.current
        ) {
            // One pill per mode; the pill of the current mode is highlighted.
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each entry pairs a mode with its click action and label. Destructuring splits
                // the Triple, and weight(1f) gives all three pills equal width.
                listOf(
                    Triple(AppearanceMode.System, SettingsClickAction.AppearanceSystem, R.string.appearance_mode__system),
                    Triple(AppearanceMode.Light, SettingsClickAction.AppearanceLight, R.string.appearance_mode__light),
                    Triple(AppearanceMode.Dark, SettingsClickAction.AppearanceDark, R.string.appearance_mode__dark)
                ).forEach { (mode, action, label) ->
                    Surface(
                        onClick = { action() },
                        modifier = Modifier.weight(1f),
                        shape = CircleShape,
                        color = if (AppearanceMode.mode == mode) MaterialTheme.colorScheme.primaryContainer else Color.Transparent
                    ) {
                        // Labels are centered inside their pill, with 12 dp of vertical padding
                        // giving the tap height.
                        Text(
                            text = stringResource(label),
                            modifier = Modifier.padding(vertical = 12.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }

        // The palette styles scroll sideways when they do not fit the width.
        Subtitle(stringResource(R.string.palette_style))
        Column {
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // One option is drawn per PaletteStyle entry, in declaration order, and it is
                // labelled with the enum name. Its setter is remembered per style so it keeps the
                // same lambda across recompositions.
                PaletteStyle.entries.forEach { style ->
                    Palette(
                        Configs.paletteStyle == style,
                        remember(style) { { Configs.paletteStyle = style } },
                        style,
                        style.name
                    )
                }
            }
        }

        // The contrast control is a discrete slider with a row of swatches below it.
        Subtitle(stringResource(R.string.contrast_level))
        Column {
            // A range of 0 to 4 with 3 steps gives five positions, 0, 1, 2, 3 and 4. The current
            // level's ordinal sets the thumb. A drag value is rounded and used as an index into
            // ContrastLevel.entries, so 2.4 selects the entry at index 2.
            Slider(
                value = Configs.contrastLevel.ordinal.toFloat(),
                onValueChange = {
                    Configs.contrastLevel = ContrastLevel.entries[it.roundToInt()]
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                steps = 3,
                valueRange = 0f..4f
            )

            // SpaceBetween spreads the swatch columns across the slider's width, so each one sits
            // under a slider position.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // One swatch column is drawn per contrast level, in ordinal order, and each is
                // themed with that level so it shows the palette at that contrast.
                ContrastLevel.entries.forEach {
                    VanillaTheme(
                        contrastLevel = it
                    ) {
                        // The column is 40 dp wide and clipped to rounded corners of size 8.
                        Column(
                            modifier = Modifier
                                .width(40.dp)
                                .clip(SmoothRoundedCornerShape.shape8)
                        ) {
                            // These swatches are drawn under the theme set just above.
                            PaletteSwatches()
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun ColumnScope.StatusBarSection() {
        // The three lyric output options are stacked, with dividers between them.
        Column {
            // Floating lyrics is shown but always disabled, and its click does nothing.
            TwoLineListItem(
                stringResource(R.string.floating_lyrics),
                stringResource(R.string.floating_lyrics_desc),
                onClick = {},
                enabled = false,
                end = SharedSettingsSlots.disabledSwitch
            )
            // The divider here separates the floating lyrics row from the Meizu row.
            ListDivider(true)
            // This row can be used only on devices whose manufacturer is meizu, compared in lower
            // case. Locale.ROOT keeps the lowercasing independent of the user's language, for
            // example under Turkish casing rules.
            TwoLineListItem(
                stringResource(R.string.meizu_lyrics),
                onClick = { Configs.meizuLyricsEnabled = !Configs.meizuLyricsEnabled },
                enabled = Build.MANUFACTURER.lowercase(Locale.ROOT) == "meizu",
                end = SharedSettingsSlots.meizuLyricsSwitch
            )
            // The divider here separates the Meizu row from the Xposed row.
            ListDivider(true)
            // The subtitle has three cases. When the setting is off it shows the description. When
            // it is on and EventTools.hasEnable() is true it shows enabled, and when it is on but
            // that call is false it shows disabled.
            TwoLineListItem(
                stringResource(R.string.xposed_lyrics),
                if (!Configs.xposedLyricsEnabled) stringResource(R.string.xposed_lyrics_desc)
                else if (EventTools.hasEnable()) stringResource(R.string.xposed_lyrics_enabled)
                else stringResource(R.string.xposed_lyrics_disabled),
                onClick = { Configs.xposedLyricsEnabled = !Configs.xposedLyricsEnabled }
            ) {
                // onCheckedChange is null, so the switch only mirrors the setting, and the row's
                // click is what flips it.
                Switch(checked = Configs.xposedLyricsEnabled, onCheckedChange = null)
            }
        }
    }

    /**
     * The audio effects section holds the equalizer toggle and band sliders, followed by the bass
     * boost and loudness sliders.
     */
    @Composable
    private fun ColumnScope.AudioFxSection() {
        // The header switch passes its new checked value to the equalizer toggle action.
        SwitchHeader(stringResource(R.string.equalizer), checked = Configs.equalizerEnabled) {
            SettingChangeAction.TOGGLE_EQUALIZER.invoke(it)
        }

        // The band sliders animate in and out as the equalizer setting changes. This also supplies
        // the AnimatedVisibilityScope that EqualizerContent requires.
        AnimatedVisibility(visible = Configs.equalizerEnabled) {
            // The same band content that kind 2 draws directly is reused here.
            EqualizerContent()
        }

        Column {
            // Both sliders run 0..1000 and store the value truncated, so 412.7 is saved and
            // labelled as 412. Turning one on creates its effect and turning it off drops it; the
            // value reaches the effect when a drag ends.
            SliderSettingItem(
                stringResource(R.string.bass_boost),
                Configs.bassBoostStrength.toFloat(),
                { Configs.bassBoostStrength = it.toInt() },
                { it.toInt().toString() },
                Configs.bassBoostEnabled,
                {
                    // Turning bass boost on goes through Configs, which owns creating the effect.
                    if (it) {
                        Configs.enableBassBoost()
                    } else {
                        // The flag is cleared first, then the live effect is disabled, and the
                        // player's reference is dropped. Afterwards the player no longer holds a
                        // bass boost until it is enabled again.
                        Configs.bassBoostEnabled = false
                        VanillaPlayer.bassBoost?.enabled = false
                        VanillaPlayer.bassBoost = null
                    }
                },
                { AudioFXMergedLambda.applyBassBoostStrength() },
                0f..1000f
            )
            // A divider separates the two effect sliders.
            HorizontalDivider(Modifier.padding(horizontal = 24.dp, vertical = 16.dp))

            SliderSettingItem(
                stringResource(R.string.loudness_enhancer),
                Configs.loudnessEnhancerGain.toFloat(),
                { Configs.loudnessEnhancerGain = it.toInt() },
                { it.toInt().toString() },
                Configs.loudnessEnhancerEnabled,
                {
                    // Turning the loudness enhancer on also goes through a Configs call.
                    if (it) {
                        Configs.enableLoudnessEnhancer()
                    } else {
                        // This mirrors the bass boost branch: clear the flag, disable the live
                        // effect, then release the player's reference.
                        Configs.loudnessEnhancerEnabled = false
                        VanillaPlayer.loudnessEnhancer?.enabled = false
                        VanillaPlayer.loudnessEnhancer = null
                    }
                },
                { AudioFXMergedLambda.applyLoudnessEnhancerGain() },
                0f..1000f
            )
        }
    }

    @Composable
    private fun ColumnScope.ExcludedFoldersSection() {
        // Each base folder gets a checkbox row, and each row is preceded by a divider, including
        // the first.
        Column {
            // isExcluded is derived from the check object for this folder and is remembered per
            // folder, so it recomputes only when the state it reads changes.
            SongLibrary.baseFolders.forEach { folder ->
                val isExcluded by remember(folder) { derivedStateOf(ExcludedFolderCheck(folder)) }
                // Because the divider comes first, the list starts with a line above the first
                // folder.
                ListDivider(true)
                // The name takes the remaining width, and the checkbox sits at the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Excluded folders are struck through and their song count is left out. An
                    // included folder named Music with 12 songs reads "Music (12)", and once
                    // excluded it reads "Music", struck through.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = if (isExcluded) folder.name else "${folder.name} (${folder.songCount})",
                        textDecoration = if (isExcluded) TextDecoration.LineThrough else null,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The change handler is remembered per folder so each checkbox keeps a stable
                    // lambda.
                    Checkbox(
                        checked = isExcluded,
                        onCheckedChange = remember(folder) {
                            { checked: Boolean ->
                                if (checked) {
                                    // A new list is assigned instead of mutating the old one; the
                                    // song library follows it. Plus appends the path even if it is
                                    // already present, while minus removes every occurrence, so
                                    // unchecking also drops duplicates.
                                    MediaStore.excludedFolders.value = MediaStore.excludedFolders + listOf(folder.path)
                                } else {
                                    // Unchecking removes this folder's path.
                                    MediaStore.excludedFolders.value = MediaStore.excludedFolders - listOf(folder.path)
                                }
                            }
                        },
                    )
                }
            }
        }

        // This clears every folder exclusion at once.
        Button(
            onClick = { AudioFXMergedLambda.clearExcludedFolders() },
            modifier = Modifier.padding(16.dp)
        ) {
            // The button is labelled Clear.
            Text(stringResource(R.string.clear))
        }
    }

    @Composable
    private fun ColumnScope.HiddenSongsSection() {
        // Songs are listed in the order their ids appear in the excluded set.
        Column {
            // Each hidden id is matched by a linear search of the base songs. An id with no
            // matching song is skipped and draws nothing.
            MediaStore.excludedSongs.forEach { id ->
                SongLibrary.baseSongs.firstOrNull { it.id == id }?.let { song ->
                    SongListItem(song, onClick = {}) {
                        // The trailing control is built per id and invoked with the slot's
                        // receiver.
                        with(HiddenSongIconButton(id)) { invoke(it) }
                    }
                }
            }
        }

        // Clearing shows every hidden song again.
        Button(
            onClick = { AudioFXMergedLambda.clearExcludedSongs() },
            modifier = Modifier.padding(16.dp)
        ) {
            // The button is labelled Clear.
            Text(stringResource(R.string.clear))
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun ColumnScope.KeyColorSection() {
        // Three cards pick the key color source, and the card matching the current source shows as
        // selected.
        Subtitle(stringResource(R.string.source_of_key_colors))
        // The cards are stacked with 4 dp between them.
        Column {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // This card selects the system accent color.
                SelectableCard(
                    Configs.keyColorSource == KeyColorSource.System,
                    { Configs.keyColorSource = KeyColorSource.System },
                    Icons.Outlined.PhoneAndroid,
                    stringResource(R.string.system_colors),
                    "Use the system accent color, Android 12+"
                )
                // This card selects album art colors.
                SelectableCard(
                    Configs.keyColorSource == KeyColorSource.AlbumArt,
                    { Configs.keyColorSource = KeyColorSource.AlbumArt },
                    Icons.Outlined.Photo,
                    stringResource(R.string.album_art),
                    "Use the dominant color of the album art"
                )
                // Selecting Customized also reveals the palette grid further down this section.
                SelectableCard(
                    Configs.keyColorSource == KeyColorSource.Customized,
                    { Configs.keyColorSource = KeyColorSource.Customized },
                    Icons.Outlined.Palette,
                    stringResource(R.string.custom),
                    "Choose a color from the palette"
                )
            }
        }

        // Under Others, the content-based colors switch is stored on KeyColorSource rather than in
        // Configs.
        Subtitle(stringResource(R.string.others))
        Column {
            // The row click inverts the setting.
            TwoLineListItem(
                stringResource(R.string.use_content_based_colors),
                stringResource(R.string.use_content_based_colors_desc),
                onClick = { KeyColorSource.useContentBasedColors = !KeyColorSource.useContentBasedColors }
            ) {
                // The switch only displays the value, since its handler is null.
                Switch(checked = KeyColorSource.useContentBasedColors, onCheckedChange = null)
            }
        }

        // The grid appears only for the custom source. It uses the same 24 HCT hues as the palette
        // section, at 15 degree steps.
        if (Configs.keyColorSource == KeyColorSource.Customized) {
            Subtitle(stringResource(R.string.palette))

            // Unlike the palette section's grid, no vertical arrangement is given here.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                (0 until 24).map { Color(Hct.from(it * 15.0, 24.0, 50.0).argb) }.forEach { color ->
                    VanillaTheme(keyColor = color) {
                        // Each swatch is themed with its own color and passes its packed color
                        // bits as a Long.
                        KeyColorItem(color.value.toLong(), 0).Content()
                    }
                }
            }
        }
    }

    /**
     * Two preview lines are stacked vertically. The translation options below combine them to show
     * each mode.
     */
    @Composable
    private fun PreviewLines(first: @Composable () -> Unit, second: @Composable () -> Unit) {
        // The first line is drawn above the second.
        Column {
            // Either argument may itself be a pair of lines, which gives a four-line preview.
            first()
            second()
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun ColumnScope.LyricsTranslationSection() {
        // The preview text is shared with the lyrics UI section, so both screens show the same
        // sample lines.
        val originalLine: @Composable () -> Unit = { Text(stringResource(R.string.main_lyrics_preview_text)) }
        val translatedLine: @Composable () -> Unit = {
            Text(stringResource(R.string.translated_lyrics_preview_text))
        }
        // A combined block holds the original line followed by its translation.
        val bothLines: @Composable () -> Unit = { PreviewLines(originalLine, translatedLine) }

        // The four option cards wrap and are centered, with 16 dp gaps in both directions.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // With no translation, only original lines are shown, two of them.
            ShowcaseOption(
                Configs.lyricsTranslation == LyricsTranslation.None,
                { Configs.lyricsTranslation = LyricsTranslation.None },
                stringResource(R.string.no_translation)
            ) {
                // Repeating the original line stands in for two successive lyric lines.
                PreviewLines(originalLine, originalLine)
            }
            // With translation only, only translated lines are shown.
            ShowcaseOption(
                Configs.lyricsTranslation == LyricsTranslation.TranslatedOnly,
                { Configs.lyricsTranslation = LyricsTranslation.TranslatedOnly },
                stringResource(R.string.only_translation)
            ) {
                // Each of the two lyric lines shows only its translation.
                PreviewLines(translatedLine, translatedLine)
            }
            // Both shows every line with its translation, four text lines in total.
            ShowcaseOption(
                Configs.lyricsTranslation == LyricsTranslation.Both,
                { Configs.lyricsTranslation = LyricsTranslation.Both },
                stringResource(R.string.show_translation)
            ) {
                // Each lyric line is followed by its translation.
                PreviewLines(bothLines, bothLines)
            }
            // With current line only, just the first line keeps its translation and the next line
            // shows only the original.
            ShowcaseOption(
                Configs.lyricsTranslation == LyricsTranslation.CurrentLine,
                { Configs.lyricsTranslation = LyricsTranslation.CurrentLine },
                stringResource(R.string.single_line_translation)
            ) {
                // The pair comes first for the current line, then a plain original line for the
                // next one.
                PreviewLines(bothLines, originalLine)
            }
        }
    }
}
