/*
 * Keeps the user's settings as persisted state properties, each stored under its own "conf__" key
 * through the data saver delegates. It also attaches the equalizer, bass boost and loudness
 * enhancer effects to the player's audio session. Each enable method sets its saved flag first and
 * then builds the effect on the current session. A failed construction resets the flag, while a
 * missing session leaves it set. The init block re-runs the enable method for every effect saved
 * as on, so the effects come back when the object is first used.
 */
package com.kyant.vanilla.data.config

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import com.kyant.color.ContrastLevel
import com.kyant.color.PaletteStyle
import com.kyant.vanilla.VanillaMainScope
import com.kyant.vanilla.data.lyrics.LyricsTranslation
import com.kyant.vanilla.datasaver.mutableDataSaverMapStateOf
import com.kyant.vanilla.datasaver.mutableDataSaverStateOf
import com.kyant.vanilla.player.VanillaPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object Configs {
    var audioFocusEnabled by mutableDataSaverStateOf("conf__audio_focus", true)
        private set

    var equalizerEnabled by mutableDataSaverStateOf("conf__equalizer", false)
        private set

    val autoPlay by mutableDataSaverStateOf("conf__auto_play", false)

    /**
     * Maps a band index to its saved level; bands with no entry are applied as level 0 by
     * updateEqualizerBands.
     */
    val equalizerBands = mutableDataSaverMapStateOf<Short, Short>("conf__equalizer_bands")

    var bassBoostEnabled by mutableDataSaverStateOf("conf__bass_boost", false)
        private set

    /**
     * Stored as Int but narrowed to Short when passed to setStrength.
     */
    private var bassBoostStrength by mutableDataSaverStateOf("conf__bass_boost_strength", 0)

    fun enableBassBoost() {
        bassBoostEnabled = true

        // A null player or a session id of 0 counts as no session. The method returns with the
        // flag still true, so a later call or the init block can attach the effect.
        val audioSessionId = VanillaPlayer.player?.audioSessionId.takeIf { it != 0 } ?: return

        try {
            // A RuntimeException from the constructor means the effect can't be created, so the
            // flag is turned back off and nothing more happens.
            VanillaPlayer.bassBoost = BassBoost(0, audioSessionId)
        } catch (_: RuntimeException) {
            bassBoostEnabled = false
            return
        }

        VanillaPlayer.bassBoost?.enabled = true
        // If the device rejects the strength, the exception is swallowed and the effect stays
        // enabled without the saved strength.
        try {
            VanillaPlayer.bassBoost?.setStrength(bassBoostStrength.toShort())
        } catch (_: UnsupportedOperationException) {
        }
    }

    fun enableEqualizer() {
        equalizerEnabled = true

        val audioSessionId = VanillaPlayer.player?.audioSessionId.takeIf { it != 0 } ?: return

        try {
            VanillaPlayer.equalizer = Equalizer(0, audioSessionId)
        } catch (_: RuntimeException) {
            equalizerEnabled = false
            return
        }

        // The effect is built right away, but it is enabled on the main scope. When nothing is
        // playing there is first a 1000 ms delay, and then the saved bands are applied.
        VanillaMainScope.launch {
            if (!VanillaPlayer.isPlaying) {
                delay(1000)
            }
            VanillaPlayer.equalizer?.enabled = true
            updateEqualizerBands()
        }
    }

    var loudnessEnhancerEnabled by mutableDataSaverStateOf("conf__loudness_enhancer", false)
        private set

    private var loudnessEnhancerGain by mutableDataSaverStateOf("conf__loudness_enhancer_gain", 0)

    fun enableLoudnessEnhancer() {
        loudnessEnhancerEnabled = true

        val audioSessionId = VanillaPlayer.player?.audioSessionId.takeIf { it != 0 } ?: return

        try {
            VanillaPlayer.loudnessEnhancer = LoudnessEnhancer(audioSessionId)
        } catch (_: RuntimeException) {
            loudnessEnhancerEnabled = false
            return
        }

        // Same deferred path as the equalizer: a 1000 ms wait when not playing, then enable and
        // set the stored gain.
        VanillaMainScope.launch {
            if (!VanillaPlayer.isPlaying) {
                delay(1000)
            }
            VanillaPlayer.loudnessEnhancer?.enabled = true
            try {
                VanillaPlayer.loudnessEnhancer?.setTargetGain(loudnessEnhancerGain)
            } catch (_: UnsupportedOperationException) {
            }
        }
    }

    /**
     * Pushes the saved map onto the live equalizer. It walks every band index the device reports,
     * so 5 bands means indices 0 to 4. A band missing from the map gets 0, and map keys beyond the
     * device's band count are ignored.
     */
    fun updateEqualizerBands() {
        // The try wraps the whole loop, so an UnsupportedOperationException skips all remaining
        // bands.
        try {
            // With no equalizer attached, nothing is applied and the saved map stays as it is.
            val equalizer = VanillaPlayer.equalizer ?: return
            for (band in 0 until equalizer.numberOfBands) {
                val gain: Short = equalizerBands[band.toShort()] ?: 0
                equalizer.setBandLevel(band.toShort(), gain)
            }
        } catch (_: UnsupportedOperationException) {
        }
    }

    val keyColorSource by mutableDataSaverStateOf("conf__key_color_source", defaultValue = KeyColorSource.Wallpaper)

    val customizedKeyColor by mutableDataSaverStateOf<Int?>("conf__customized_key_color", null)

    private var paletteStyle by mutableDataSaverStateOf("conf__palette_style", defaultValue = PaletteStyle.TonalSpot)

    private var contrastLevel by mutableDataSaverStateOf("conf__contrast_level", defaultValue = ContrastLevel.Normal)

    val autoExpand by mutableDataSaverStateOf("conf__auto_expand", false)

    val circleAlbumArt by mutableDataSaverStateOf("conf__circle_album_art", false)

    val highResAlbumArt by mutableDataSaverStateOf("conf__high_res_album_art", false)

    val mainLyricsSize by mutableDataSaverStateOf("conf__main_lyrics_size", 28f)

    val mainLyricsWeight by mutableDataSaverStateOf("conf__main_lyrics_weight", 400)

    val mainLyricsLineHeight by mutableDataSaverStateOf("conf__main_lyrics_line_height", 36f)

    val mainLyricsLetterSpacing by mutableDataSaverStateOf("conf__main_lyrics_letter_spacing", 0f)

    val translatedLyricsSize by mutableDataSaverStateOf("conf__translated_lyrics_size", 22f)

    val translatedLyricsWeight by mutableDataSaverStateOf("conf__translated_lyrics_weight", 400)

    val translatedLineHeight by mutableDataSaverStateOf("conf__translated_lyrics_line_height", 28f)

    val translatedLyricsLetterSpacing by mutableDataSaverStateOf("conf__translated_lyrics_letter_spacing", 0f)

    val blurLyricsWhilePlaying by mutableDataSaverStateOf("conf__blur_lyrics", false)

    var lyricsTranslation by mutableDataSaverStateOf("conf__lyrics_translation", LyricsTranslation.CurrentLine)

    val centeredLyricsInPortrait by mutableDataSaverStateOf("conf__centered_lyrics_port", false)

    val centeredLyricsInLandscape by mutableDataSaverStateOf("conf__centered_lyrics_land", true)

    val keepScreenOn by mutableDataSaverStateOf("conf__keep_screen_on", false)

    val hideSystemBars by mutableDataSaverStateOf("conf__hide_system_bars", false)

    val removeCreditInfoInLyrics by mutableDataSaverStateOf("conf__remove_credit_info", true)

    val xposedLyricsEnabled by mutableDataSaverStateOf("conf__xposed_lyrics", false)

    /**
     * Runs once on first access of Configs and restores the equalizer, then bass boost, then the
     * loudness enhancer.
     */
    init {
        if (equalizerEnabled) {
            enableEqualizer()
        }
        if (bassBoostEnabled) {
            enableBassBoost()
        }
        if (loudnessEnhancerEnabled) {
            enableLoudnessEnhancer()
        }
    }
}
