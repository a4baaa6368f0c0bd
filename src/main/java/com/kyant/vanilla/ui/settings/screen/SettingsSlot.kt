/*
 * Maps an integer id to one fixed piece of settings UI: a back-arrow icon, a minus icon, a switch
 * bound to a config flag, a text label, a colored bar, or a two-option start/center picker. Each
 * SettingsSlot keeps only its id and exposes a composable lambda that calls the private Content,
 * which branches on that id every time it composes. The companion builds one instance for each id
 * from 0 to 29, so each id has one shared instance and one shared lambda. Switches and pickers
 * read from and write straight to fields on Configs and KeyColorSource, and the slot itself holds
 * no other state.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.config.KeyColorSource
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape

class SettingsSlot(@JvmField val classId: Int) {

    /**
     * The piece of UI for classId, to be passed where a composable lambda is expected.
     */
    val content: @Composable () -> Unit = { Content() }

    /**
     * Content is composable, so it may only run inside composition. The content lambda captures
     * this instance and is created once in the initializer, so the same lambda object is handed
     * out each time content is read.
     */
    @Composable
    private fun Content() {
        // Several ids share a branch body. Ids 0–3, 5, 7, 9, 18 and 28, plus the else branch, all
        // show the back arrow. Ids 10, 12, 14 and 16 emit nothing at all.
        when (classId) {
            0 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back)
                )
            }

            1 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back)
                )
            }

            2 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back)
                )
            }

            3 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back)
                )
            }

            // A null contentDescription marks this minus icon as decorative, so accessibility
            // services skip it. Every back-arrow branch instead gives the localized back string.
            4 -> {
                Icon(
                    imageVector = Icons.Rounded.Remove,
                    contentDescription = null
                )
            }

            5 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back)
                )
            }

            // The checked state is read from KeyColorSource.useContentBasedColors during
            // composition, and a toggle writes the new value straight back. The thumb only moves
            // if a later composition reads the changed value.
            6 -> {
                Switch(
                    checked = KeyColorSource.useContentBasedColors,
                    onCheckedChange = { KeyColorSource.useContentBasedColors = it }
                )
            }

            7 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back)
                )
            }

            // This works the same way as the switch for id 6, but it is bound to
            // Configs.removeCreditInfoInLyrics.
            8 -> {
                Switch(
                    checked = Configs.removeCreditInfoInLyrics,
                    onCheckedChange = { Configs.removeCreditInfoInLyrics = it }
                )
            }

            9 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back)
                )
            }

            // This branch emits no layout node, so the slot takes no space in its parent.
            10 -> {
            }

            // This draws a full-width bar 40dp high in the theme's primary color, with an 8-step
            // smooth rounded shape and empty content. Id 13 draws the same bar at alpha 0.38,
            // which is 38% opacity of the primary color.
            11 -> {
                Surface(
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    shape = SmoothRoundedCornerShape.shape8,
                    color = MaterialTheme.colorScheme.primary
                ) {
                }
            }

            12 -> {
            }

            // scale(1.0f) leaves the drawn size unchanged, so the bar looks like id 11's apart
            // from its transparency.
            13 -> {
                Surface(
                    modifier = Modifier.fillMaxWidth().height(40.dp).scale(1.0f),
                    shape = SmoothRoundedCornerShape.shape8,
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f)
                ) {
                }
            }

            14 -> {
            }

            // Ids 15 and 17 are shorter 24dp versions of ids 11 and 13. They use the tertiary
            // color, with id 17 at 38% opacity.
            15 -> {
                Surface(
                    modifier = Modifier.fillMaxWidth().height(24.dp),
                    shape = SmoothRoundedCornerShape.shape8,
                    color = MaterialTheme.colorScheme.tertiary
                ) {
                }
            }

            16 -> {
            }

            17 -> {
                Surface(
                    modifier = Modifier.fillMaxWidth().height(24.dp).scale(1.0f),
                    shape = SmoothRoundedCornerShape.shape8,
                    color = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.38f)
                ) {
                }
            }

            18 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back)
                )
            }

            // Each plain label branch (19–21, 23, 24, 27) uses 24dp horizontal and 8dp vertical
            // padding with bodyLarge. This matches the option labels inside the pickers for ids 22
            // and 25.
            19 -> {
                Text(
                    text = stringResource(R.string.translated_lyrics),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            20 -> {
                Text(
                    text = stringResource(R.string.text_align__start),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            21 -> {
                Text(
                    text = stringResource(R.string.text_align__center),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // This is a two-option picker for Configs.centeredLyricsInPortrait. The two color
            // conditions are exact complements, so exactly one option is highlighted for any flag
            // value. For example, when the flag is false, "start" gets primaryContainer and
            // "center" is transparent. Clicking the option that is already selected writes the
            // same value again.
            22 -> {
                Row(verticalAlignment = Alignment.Top) {
                    // Passing onClick selects the clickable Material3 Surface overload, so the
                    // whole pill shape receives the tap. The CircleShape clips the highlight to a
                    // rounded pill around the padded text.
                    Surface(
                        onClick = { Configs.centeredLyricsInPortrait = false },
                        shape = CircleShape,
                        color =
                            if (
                                !Configs.centeredLyricsInPortrait
                            ) {
                                MaterialTheme.colorScheme.primaryContainer
                            } else {
                                Color.Transparent
                            }
                    ) {
                        Text(
                            text = stringResource(R.string.text_align__start),
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    // The "center" option sets the flag to true and is highlighted only while the
                    // flag is already true, which mirrors the "start" option.
                    Surface(
                        onClick = { Configs.centeredLyricsInPortrait = true },
                        shape = CircleShape,
                        color =
                            if (Configs.centeredLyricsInPortrait) {
                                MaterialTheme.colorScheme.primaryContainer
                            } else {
                                Color.Transparent
                            }
                    ) {
                        Text(
                            text = stringResource(R.string.text_align__center),
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }

            23 -> {
                Text(
                    text = stringResource(R.string.text_align__start),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            24 -> {
                Text(
                    text = stringResource(R.string.text_align__center),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // This picker works the same way as id 22 but reads and writes
            // Configs.centeredLyricsInLandscape. The portrait and landscape choices are stored
            // separately, so changing one never moves the other.
            25 -> {
                Row(verticalAlignment = Alignment.Top) {
                    Surface(
                        onClick = { Configs.centeredLyricsInLandscape = false },
                        shape = CircleShape,
                        color =
                            if (
                                !Configs.centeredLyricsInLandscape
                            ) {
                                MaterialTheme.colorScheme.primaryContainer
                            } else {
                                Color.Transparent
                            }
                    ) {
                        Text(
                            text = stringResource(R.string.text_align__start),
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    Surface(
                        onClick = { Configs.centeredLyricsInLandscape = true },
                        shape = CircleShape,
                        color =
                            if (Configs.centeredLyricsInLandscape) {
                                MaterialTheme.colorScheme.primaryContainer
                            } else {
                                Color.Transparent
                            }
                    ) {
                        Text(
                            text = stringResource(R.string.text_align__center),
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }

            // This switch is bound to Configs.blurLyricsWhilePlaying and reads and writes it just
            // like the switches for ids 6 and 8.
            26 -> {
                Switch(
                    checked = Configs.blurLyricsWhilePlaying,
                    onCheckedChange = { Configs.blurLyricsWhilePlaying = it }
                )
            }

            // This shows the localized main-lyrics label. It uses the same padding and style as
            // the translated-lyrics label for id 19.
            27 -> {
                Text(
                    text = stringResource(R.string.main_lyrics),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            28 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back)
                )
            }

            else -> {
                // Any id without its own branch lands here and shows the back arrow. That includes
                // 29, the last companion instance, and any negative id or id above 28 passed to
                // the constructor.
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = stringResource(R.string.back)
                )
            }
        }
    }

    companion object {
        @JvmField val INSTANCE = SettingsSlot(0)
        @JvmField val `INSTANCE$1` = SettingsSlot(1)
        @JvmField val `INSTANCE$2` = SettingsSlot(2)
        @JvmField val `INSTANCE$3` = SettingsSlot(3)
        @JvmField val `INSTANCE$4` = SettingsSlot(4)
        @JvmField val `INSTANCE$5` = SettingsSlot(5)
        @JvmField val `INSTANCE$6` = SettingsSlot(6)
        @JvmField val `INSTANCE$7` = SettingsSlot(7)
        @JvmField val `INSTANCE$8` = SettingsSlot(8)
        @JvmField val `INSTANCE$9` = SettingsSlot(9)
        @JvmField val `INSTANCE$10` = SettingsSlot(10)
        @JvmField val `INSTANCE$11` = SettingsSlot(11)
        @JvmField val `INSTANCE$12` = SettingsSlot(12)
        @JvmField val `INSTANCE$13` = SettingsSlot(13)
        @JvmField val `INSTANCE$14` = SettingsSlot(14)
        @JvmField val `INSTANCE$15` = SettingsSlot(15)
        @JvmField val `INSTANCE$16` = SettingsSlot(16)
        @JvmField val `INSTANCE$17` = SettingsSlot(17)
        @JvmField val `INSTANCE$18` = SettingsSlot(18)
        @JvmField val `INSTANCE$19` = SettingsSlot(19)
        @JvmField val `INSTANCE$20` = SettingsSlot(20)
        @JvmField val `INSTANCE$21` = SettingsSlot(21)
        @JvmField val `INSTANCE$22` = SettingsSlot(22)
        @JvmField val `INSTANCE$23` = SettingsSlot(23)
        @JvmField val `INSTANCE$24` = SettingsSlot(24)
        @JvmField val `INSTANCE$25` = SettingsSlot(25)
        @JvmField val `INSTANCE$26` = SettingsSlot(26)
        @JvmField val `INSTANCE$27` = SettingsSlot(27)
        @JvmField val `INSTANCE$28` = SettingsSlot(28)
        /**
         * Id 29 has no case of its own in Content, so this instance renders the else branch's back
         * arrow.
         */
        @JvmField val `INSTANCE$29` = SettingsSlot(29)
    }
}
