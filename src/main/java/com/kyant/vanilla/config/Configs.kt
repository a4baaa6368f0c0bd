/*
 * Holds the app's settings as persisted properties, each read and written as protobuf bytes
 * through protoSaver, and applies the three audio-effect settings to the player. Each enable
 * method first sets and stores its flag, then tries to build the effect on the player's current
 * audio session. If building the effect throws, the method clears the flag again. Enabling the
 * equalizer and loudness enhancer, and applying their saved values, runs later on the main-thread
 * scope. The init block calls the enable methods for every effect whose flag was saved as true, so
 * the first access to Configs re-applies them.
 */
package com.kyant.vanilla.config

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.os.Build
import com.kyant.datasaver.DataSaver
import com.kyant.datasaver.MutableSaveableMapState
import com.kyant.datasaver.MutableSaveableState
import com.kyant.vanilla.data.lyrics.LyricsTranslation
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.theme.ContrastLevel
import com.kyant.vanilla.ui.theme.PaletteStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf

object Configs {
    /**
     * A [DataSaver] that stores values as protobuf bytes.
     */
    private inline fun <reified T> protoSaver() = DataSaver(
        { value: T -> ProtoBuf.encodeToByteArray(value) },
        { bytes: ByteArray -> ProtoBuf.decodeFromByteArray<T>(bytes) }
    )

    var audioFocusEnabled by MutableSaveableState(protoSaver<Boolean>(), true)
    var equalizerEnabled by MutableSaveableState(protoSaver<Boolean>(), false)
    var autoPlay by MutableSaveableState(protoSaver<Boolean>(), false)
    /**
     * Maps an equalizer band index to its saved level, with an explicit storage key.
     * updateEqualizerBands reads a band with no entry as level 0.
     */
    val equalizerBands = protoSaver<Map<Short, Short>>().let { saver ->
        MutableSaveableMapState(
            saver,
            "conf__equalizer_bands",
            try {
                saver.readData(emptyMap(), "conf__equalizer_bands")
            } catch (e: Exception) {
                // fall back to no saved bands when the stored data can't be read
                emptyMap()
            }
        )
    }
    var bassBoostEnabled by MutableSaveableState(protoSaver<Boolean>(), false)
    var bassBoostStrength by MutableSaveableState(protoSaver<Int>(), 0)
    var loudnessEnhancerEnabled by MutableSaveableState(protoSaver<Boolean>(), false)
    var loudnessEnhancerGain by MutableSaveableState(protoSaver<Int>(), 0)
    var keyColorSource by MutableSaveableState(protoSaver<KeyColorSource>(), KeyColorSource.System)
    var customizedKeyColor by MutableSaveableState(protoSaver<Int?>(), null)
    var paletteStyle by MutableSaveableState(protoSaver<PaletteStyle>(), PaletteStyle.TonalSpot)
    var contrastLevel by MutableSaveableState(protoSaver<ContrastLevel>(), ContrastLevel.Normal)
    var autoExpand by MutableSaveableState(protoSaver<Boolean>(), false)
    var keepScreenOn by MutableSaveableState(protoSaver<Boolean>(), false)
    var hideSystemBars by MutableSaveableState(protoSaver<Boolean>(), false)
    var mainLyricsSize by MutableSaveableState(protoSaver<Float>(), 28f)
    var mainLyricsWeight by MutableSaveableState(protoSaver<Int>(), 400)
    var mainLyricsLineHeight by MutableSaveableState(protoSaver<Float>(), 36f)
    var mainLyricsLetterSpacing by MutableSaveableState(protoSaver<Float>(), 0f)
    var translatedLyricsSize by MutableSaveableState(protoSaver<Float>(), 22f)
    var translatedLyricsWeight by MutableSaveableState(protoSaver<Int>(), 400)
    var translatedLineHeight by MutableSaveableState(protoSaver<Float>(), 28f)
    var translatedLyricsLetterSpacing by MutableSaveableState(protoSaver<Float>(), 0f)
    var blurLyricsWhilePlaying by MutableSaveableState(protoSaver<Boolean>(), false)
    var lyricsTranslation by MutableSaveableState(protoSaver<LyricsTranslation>(), LyricsTranslation.CurrentLine)
    var centeredLyricsInPortrait by MutableSaveableState(protoSaver<Boolean>(), false)
    var centeredLyricsInLandscape by MutableSaveableState(protoSaver<Boolean>(), true)
    var removeCreditInfoInLyrics by MutableSaveableState(protoSaver<Boolean>(), true)
    /**
     * Defaults to true only when the lowercased manufacturer equals "meizu", so "Meizu" and
     * "MEIZU" both give true.
     */
    var meizuLyricsEnabled by MutableSaveableState(protoSaver<Boolean>(), Build.MANUFACTURER.lowercase() == "meizu")
    var xposedLyricsEnabled by MutableSaveableState(protoSaver<Boolean>(), false)

    /**
     * Main-dispatcher scope that runs the delayed effect-enabling coroutines in enableEqualizer
     * and enableLoudnessEnhancer.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Update equalizer bands from the saved band levels.
     */
    fun updateEqualizerBands() {
        // Without an equalizer instance this does nothing, so saved bands take effect only after
        // enableEqualizer has created one.
        val equalizer = VanillaPlayer.equalizer ?: return
        try {
            // With 5 bands this sets indices 0 to 4. Saved entries at index 5 or above are
            // ignored.
            for (i in 0 until equalizer.numberOfBands) {
                equalizer.setBandLevel(i.toShort(), equalizerBands[i.toShort()] ?: 0)
            }
        } catch (e: UnsupportedOperationException) {
            // nothing needs to be done when equalizer is not supported by the device
        }
    }

    /**
     * Enable bass boost. If a player is available, it will create a [BassBoost] instance immediately.
     */
    fun enableBassBoost() {
        // The flag is stored before the session check, so the setting stays on even when no player
        // session exists yet.
        bassBoostEnabled = true
        val audioSessionId = VanillaPlayer.player?.audioSessionId
        // A session id of 0 counts as no session. The method returns with the flag still true.
        if (audioSessionId == null || audioSessionId == 0) return
        try {
            VanillaPlayer.bassBoost = BassBoost(0, audioSessionId)
        } catch (e: RuntimeException) {
            bassBoostEnabled = false
            return
        }
        // Bass boost is switched on right away, unlike the equalizer and loudness enhancer, which
        // are switched on in a coroutine.
        VanillaPlayer.bassBoost?.enabled = true
        try {
            VanillaPlayer.bassBoost?.setStrength(bassBoostStrength.toShort())
        } catch (e: UnsupportedOperationException) {
            // nothing needs to be done when bass boost is not supported by the device
        }
    }

    /**
     * Enable equalizer. If a player is available, it will create an [Equalizer] instance immediately.
     */
    fun enableEqualizer() {
        equalizerEnabled = true
        val audioSessionId = VanillaPlayer.player?.audioSessionId
        if (audioSessionId == null || audioSessionId == 0) return
        try {
            // Replaces any earlier equalizer instance. Its saved bands are applied only in the
            // coroutine below.
            VanillaPlayer.equalizer = Equalizer(0, audioSessionId)
        } catch (e: RuntimeException) {
            equalizerEnabled = false
            return
        }
        // When the player is not playing, this waits 1000 ms before enabling the equalizer. It
        // then copies the saved band levels onto the new instance.
        scope.launch {
            if (!VanillaPlayer.isPlaying()) {
                delay(1000L)
            }
            VanillaPlayer.equalizer?.enabled = true
            updateEqualizerBands()
        }
    }

    /**
     * Enable loudness enhancer. If a player is available, it will create a [LoudnessEnhancer] instance immediately.
     */
    fun enableLoudnessEnhancer() {
        loudnessEnhancerEnabled = true
        val audioSessionId = VanillaPlayer.player?.audioSessionId
        if (audioSessionId == null || audioSessionId == 0) return
        try {
            // LoudnessEnhancer takes only the session id, with no priority argument.
            VanillaPlayer.loudnessEnhancer = LoudnessEnhancer(audioSessionId)
        } catch (e: RuntimeException) {
            loudnessEnhancerEnabled = false
            return
        }
        scope.launch {
            if (!VanillaPlayer.isPlaying()) {
                delay(1000L)
            }
            VanillaPlayer.loudnessEnhancer?.enabled = true
            try {
                // The Android API reads the target gain in millibels.
                VanillaPlayer.loudnessEnhancer?.setTargetGain(loudnessEnhancerGain)
            } catch (e: UnsupportedOperationException) {
                // nothing needs to be done when loudness enhancer is not supported by the device
            }
        }
    }

    /**
     * These values match the declared defaults of the main lyrics properties and must stay in step
     * with them.
     */
    fun resetMainLyrics() {
        mainLyricsSize = 28f
        mainLyricsWeight = 400
        mainLyricsLineHeight = 36f
        mainLyricsLetterSpacing = 0f
    }

    /**
     * These values match the declared defaults of the translated lyrics properties.
     */
    fun resetTranslatedLyrics() {
        translatedLyricsSize = 22f
        translatedLyricsWeight = 400
        translatedLineHeight = 28f
        translatedLyricsLetterSpacing = 0f
    }

    /**
     * Runs once, on first access to Configs. When no player session exists yet, each enable call
     * only sets its flag and returns.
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
