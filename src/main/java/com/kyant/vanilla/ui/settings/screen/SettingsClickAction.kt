/*
 * Maps integer action ids to settings changes: invoke branches on id to flip a boolean in Configs,
 * reset the album-art spin, assign a fixed progress-bar, lyrics-view or appearance option, or hand
 * back a new Compose state holder. The companion object builds one named instance for each id from
 * 0 to 15, and the settings list calls these shared instances from its row click handlers. The
 * settings themselves live in Configs and the style objects, so the class keeps nothing but its
 * id.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.runtime.mutableStateOf
import com.kyant.vanilla.config.AppearanceMode
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.config.NowPlayingAlbumArtSpin
import com.kyant.vanilla.config.NowPlayingLyricsViewStyle
import com.kyant.vanilla.config.NowPlayingProgressBarStyle
import com.kyant.vanilla.config.NowPlayingUiAnatomy

/**
 * Implements the function type () -> Any, so an instance can be called like a lambda or passed
 * wherever a no-argument function returning Any is expected.
 */
class SettingsClickAction(
    private val id: Int
) : () -> Any {
    // Most actions change a setting and return Unit; ids 12 and 13 create new state holders instead.
    override fun invoke(): Any {
        // The when is a statement: only ids 12 and 13 return early, and every other branch falls
        // through to return Unit.
        when (id) {
            0 -> {
                // Each toggle writes the negation of the value it just read, so two calls in a row
                // restore the original setting.
                if (Configs.removeCreditInfoInLyrics) {
                    Configs.removeCreditInfoInLyrics = false
                } else {
                    Configs.removeCreditInfoInLyrics = true
                }
            }

            1 -> NowPlayingAlbumArtSpin.reset()

            // Ids 2 to 8 assign one fixed option whatever the current value is, so repeating a
            // call changes nothing.
            2 -> NowPlayingProgressBarStyle.current = NowPlayingProgressBarStyle.Default

            3 -> NowPlayingProgressBarStyle.current = NowPlayingProgressBarStyle.Waved

            4 -> NowPlayingLyricsViewStyle.current = NowPlayingLyricsViewStyle.Default

            5 -> NowPlayingLyricsViewStyle.current = NowPlayingLyricsViewStyle.Hidden

            6 -> AppearanceMode.mode = AppearanceMode.System

            7 -> AppearanceMode.mode = AppearanceMode.Light

            8 -> AppearanceMode.mode = AppearanceMode.Dark

            // Id 9 runs nothing, and invoking it only returns Unit.
            9 -> {

            }

            10 -> {
                if (Configs.meizuLyricsEnabled) {
                    Configs.meizuLyricsEnabled = false
                } else {
                    Configs.meizuLyricsEnabled = true
                }
            }

            11 -> {
                if (Configs.xposedLyricsEnabled) {
                    Configs.xposedLyricsEnabled = false
                } else {
                    Configs.xposedLyricsEnabled = true
                }
            }

            // Each call builds a fresh MutableState, so two invocations give independent holders,
            // and the caller must cast the Any result to use it.
            12 -> return mutableStateOf(NowPlayingUiAnatomy.None)

            13 -> return mutableStateOf(false)

            14 -> {
                if (Configs.audioFocusEnabled) {
                    Configs.audioFocusEnabled = false
                } else {
                    Configs.audioFocusEnabled = true
                }
            }

            else -> {
                // Reached by id 15 and by any id outside 0 to 14, so SettingsClickAction(99) or
                // SettingsClickAction(-1) also toggles Configs.autoPlay.
                if (Configs.autoPlay) {
                    Configs.autoPlay = false
                } else {
                    Configs.autoPlay = true
                }
            }
        }
        return Unit
    }

    /**
     * These shared instances are what callers use, and each wraps the matching id from the when
     * above.
     */
    companion object {
        val ToggleRemoveCreditInfo = SettingsClickAction(0)
        val ResetAlbumArtSpin = SettingsClickAction(1)
        val ProgressBarDefault = SettingsClickAction(2)
        val ProgressBarWaved = SettingsClickAction(3)
        val LyricsViewDefault = SettingsClickAction(4)
        val LyricsViewHidden = SettingsClickAction(5)
        val AppearanceSystem = SettingsClickAction(6)
        val AppearanceLight = SettingsClickAction(7)
        val AppearanceDark = SettingsClickAction(8)
        val NoOp = SettingsClickAction(9)
        val ToggleMeizuLyrics = SettingsClickAction(10)
        val ToggleXposedLyrics = SettingsClickAction(11)
        val NewUiAnatomyState = SettingsClickAction(12)
        val NewFalseState = SettingsClickAction(13)
        val ToggleAudioFocus = SettingsClickAction(14)
        val ToggleAutoPlay = SettingsClickAction(15)
    }
}
