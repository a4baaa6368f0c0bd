/*
 * Lays out the rows of one settings screen inside a ColumnScope supplied by the caller, choosing
 * one of three fixed layouts from the screen number given at construction. Each row either follows
 * a bound reference to a navigate function on navController, opening another screen, or invokes a
 * shared SettingsClickAction instance to change a setting. In toggle rows the Switch takes no
 * input and shows the matching Configs value, so the row click is the single path that changes the
 * setting. Subtitles go straight into the outer ColumnScope between the inner Columns that group
 * the rows.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Colorize
import androidx.compose.material.icons.outlined.Equalizer
import androidx.compose.material.icons.outlined.FilterCenterFocus
import androidx.compose.material.icons.outlined.Lyrics
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.PlayCircleOutline
import androidx.compose.material.icons.outlined.Translate
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.ui.m3.ColoredListItem
import com.kyant.vanilla.ui.m3.ListDivider
import com.kyant.vanilla.ui.m3.Subtitle
import com.kyant.vanilla.ui.m3.TwoLineListItem

// Content of a settings screen: 0 = lyrics, 1 = playback, anything else = appearance.
class SettingsListContent(
    private val navController: NavHostController,
    private val screen: Int
) {
    /**
     * Not marked operator, so callers must write invoke(column) by name, and with(column) makes
     * the ColumnScope the receiver for the body, whose value is Unit.
     */
    @Composable
    fun invoke(
        column: ColumnScope
    ) = with(column) {
        // Only 0 and 1 are matched exactly; any other value, including negatives, renders the
        // appearance screen.
        when (screen) {
            // Lyrics screen: three navigation rows, an Others subtitle, then the credit-info
            // toggle row.
            0 -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Each ColoredListItem gets a fixed ARGB value as containerColor and a
                    // navigation reference as onClick, and only some of them also pass supporting
                    // text.
                    ColoredListItem(
                        headline = stringResource(R.string.lyrics_ui),
                        icon = Icons.Outlined.Build,
                        containerColor = Color(0xFF00ACC1),
                        supporting = stringResource(R.string.lyrics_ui_desc),
                        onClick = navController::navigateLyricsUi
                    )
                    // Passes no supporting text, unlike the row above, so only the headline is
                    // given.
                    ColoredListItem(
                        headline = stringResource(R.string.lyrics_translation),
                        icon = Icons.Outlined.Translate,
                        containerColor = Color(0xFFFDD835),
                        onClick = navController::navigateTranslationLyrics
                    )
                    ColoredListItem(
                        headline = stringResource(R.string.status_bar_lyrics),
                        icon = Icons.Outlined.PhoneAndroid,
                        containerColor = Color(0xFF7CB342),
                        onClick = navController::navigateStatusBarLyrics
                    )
                }
                // Called directly in the outer ColumnScope, between the two inner Columns.
                Subtitle(
                    text = stringResource(R.string.others)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // The click lambda calls the shared ToggleRemoveCreditInfo instance with (),
                    // which runs its invoke and flips Configs.removeCreditInfoInLyrics.
                    TwoLineListItem(
                        headline = stringResource(R.string.remove_credit_info),
                        supporting = stringResource(R.string.remove_credit_info_desc),
                        onClick = { SettingsClickAction.ToggleRemoveCreditInfo() },
                        end = @Composable {
                            // With onCheckedChange = null the switch takes no input of its own.
                            // The tap is handled by the row's onClick through SettingsClickAction, and
                            // the switch only reflects Configs.removeCreditInfoInLyrics.
                            Switch(
                                checked = Configs.removeCreditInfoInLyrics,
                                onCheckedChange = null,
                            )
                        }
                    )
                }
            }

            // Playback screen: the audio focus toggle, a divider and the audio effects link in one
            // Column, then auto play in a second Column with no subtitle between them.
            1 -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Unlike the lyrics toggle, this row also shows an icon beside its text.
                    TwoLineListItem(
                        headline = stringResource(R.string.audio_focus),
                        supporting = stringResource(R.string.audio_focus_desc),
                        icon = Icons.Outlined.FilterCenterFocus,
                        onClick = { SettingsClickAction.ToggleAudioFocus() },
                        end = @Composable {
                            // Same display-only pattern: SettingsClickAction.ToggleAudioFocus flips the
                            // config, and the switch shows Configs.audioFocusEnabled.
                            Switch(
                                checked = Configs.audioFocusEnabled,
                                onCheckedChange = null,
                            )
                        }
                    )
                    // Separates the audio focus toggle from the link row; the auto play row in the
                    // next Column has no divider above it.
                    ListDivider()
                    // The two booleans are named: given by position they would fill enabled
                    // with false and disable the link.
                    TwoLineListItem(
                        stringResource(R.string.audio_fx),
                        stringResource(R.string.audio_fx_desc),
                        Icons.Outlined.Equalizer,
                        navController::navigateAudioFx,
                        splitAction = false,
                        enabled = true,
                        end = @Composable {
                            // A null contentDescription marks the trailing icon as decorative, so
                            // accessibility services read only the row's text.
                            Icon(
                                imageVector = Icons.Outlined.OpenInNew,
                                contentDescription = null,
                            )
                        }
                    )
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Runs ToggleAutoPlay, the instance with id 15, which the action handles in
                    // its fallback branch.
                    TwoLineListItem(
                        headline = stringResource(R.string.auto_play),
                        supporting = stringResource(R.string.auto_play_desc),
                        icon = Icons.Outlined.PlayCircleOutline,
                        onClick = { SettingsClickAction.ToggleAutoPlay() },
                        end = @Composable {
                            // Display-only like the other switches: it only shows Configs.autoPlay
                            // and sends no callback.
                            Switch(
                                checked = Configs.autoPlay,
                                onCheckedChange = null,
                            )
                        }
                    )
                }
            }

            else -> {
                // Appearance screen: a theme subtitle with palette and key color rows, then a UI
                // subtitle with now playing and lyrics rows.
                Subtitle(
                    text = stringResource(R.string.app_theme)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Like key color below, this row passes no supporting text and only navigates.
                    ColoredListItem(
                        headline = stringResource(R.string.palette),
                        icon = Icons.Outlined.Palette,
                        containerColor = Color(0xFFFB8C00),
                        onClick = navController::navigatePalette
                    )
                    // Opens the key color screen through navController, with no setting changed
                    // here.
                    ColoredListItem(
                        headline = stringResource(R.string.key_color),
                        icon = Icons.Outlined.Colorize,
                        containerColor = Color(0xFF1E88E5),
                        onClick = navController::navigateKeyColor
                    )
                }
                Subtitle(
                    text = stringResource(R.string.ui)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // This row and the one after it are the only ones on this screen that pass
                    // supporting text.
                    ColoredListItem(
                        headline = stringResource(R.string.now_playing),
                        icon = Icons.Outlined.PlayArrow,
                        containerColor = Color(0xFF8E24AA),
                        supporting = stringResource(R.string.now_playing_desc),
                        onClick = navController::navigateNowPlaying
                    )
                    // Uses the same containerColor value, 0xFF00ACC1, as the lyrics UI row on
                    // screen 0.
                    ColoredListItem(
                        headline = stringResource(R.string.lyrics),
                        icon = Icons.Outlined.Lyrics,
                        containerColor = Color(0xFF00ACC1),
                        supporting = stringResource(R.string.lyrics_desc),
                        onClick = navController::navigateLyrics
                    )
                }
            }
        }
    }
}
