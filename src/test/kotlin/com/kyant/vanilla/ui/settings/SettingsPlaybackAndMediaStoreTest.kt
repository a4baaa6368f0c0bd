package com.kyant.vanilla.ui.settings

import android.media.MediaPlayer
import android.media.audiofx.Equalizer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.kyant.vanilla.SettingsActivity
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.player.VanillaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEqualizer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional

/** Robolectric's equalizer has five bands but no level range or centre frequencies; this one adds them. */
@Implements(Equalizer::class)
class ShadowEqualizerWithLevels : ShadowEqualizer() {
    override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> {
        val value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder())
        when (ByteBuffer.wrap(parameter.array()).order(ByteOrder.nativeOrder()).getInt(0)) {
            Equalizer.PARAM_LEVEL_RANGE -> value.putShort(-1500).putShort(1500)
            Equalizer.PARAM_CENTER_FREQ -> value.putInt(1_000_000)
            else -> return super.getDefaultParameter(parameter)
        }
        return Optional.of(value.flip() as ByteBuffer)
    }
}

@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowEqualizerWithLevels::class])
class SettingsPlaybackAndMediaStoreTest {
    @get:Rule
    val rule = createAndroidComposeRule<SettingsActivity>()

    private fun slider(index: Int) = rule.onAllNodes(hasSetProgress).fetchSemanticsNodes().size.let { count ->
        rule.onAllNodes(hasSetProgress)[if (index < 0) count + index else index]
    }

    private fun setSlider(index: Int, value: Float) {
        slider(index).scrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
        rule.waitForIdle()
    }

    @Test
    fun playbackAndAudioEffectsReachThePlayer() {
        VanillaPlayer.player = MediaPlayer().apply { audioSessionId = 7 }
        VanillaPlayer.equalizer = null
        VanillaPlayer.bassBoost = null
        VanillaPlayer.loudnessEnhancer = null
        Configs.audioFocusEnabled = true
        Configs.equalizerEnabled = false
        Configs.equalizerBands.clear()
        Configs.bassBoostEnabled = false
        Configs.loudnessEnhancerEnabled = false
        rule.open("Playback")
        rule.open("Audio focus")
        assertFalse(Configs.audioFocusEnabled)

        rule.open("AudioFX")
        rule.open("Equalizer")
        assertTrue(Configs.equalizerEnabled)
        val equalizer = VanillaPlayer.equalizer!!
        setSlider(0, 300f)
        assertEquals(300.toShort(), Configs.equalizerBands[0.toShort()])
        assertEquals(300.toShort(), equalizer.getBandLevel(0))

        rule.toggleOnRowOf("Bass boost").performClick()
        rule.toggleOnRowOf("Loudness enhancer").performClick()
        rule.waitForIdle()
        assertTrue(Configs.bassBoostEnabled && Configs.loudnessEnhancerEnabled)
        setSlider(-2, 500f)
        setSlider(-1, 400f)
        assertEquals(500.toShort(), VanillaPlayer.bassBoost!!.roundedStrength)
        assertEquals(400f, VanillaPlayer.loudnessEnhancer!!.targetGain)

        rule.open("Equalizer")
        assertFalse(Configs.equalizerEnabled)
        assertNull(VanillaPlayer.equalizer)
        assertSaved("audioFocusEnabled", "equalizer_bands", "bassBoostStrength", "loudnessEnhancerGain")
    }

    @Test
    fun excludedFoldersAndHiddenSongsLeaveTheLibraryUntilCleared() {
        val songs = listOf("/music/a/1.mp3", "/music/b/2.mp3", "/music/b/3.mp3").mapIndexed { i, path ->
            Song.Unknown.copy(id = i + 1L, title = "Song ${i + 1}", path = path)
        }
        MediaStore.excludedFolders.clear()
        MediaStore.excludedSongs.clear()
        SongLibrary.updateBaseLibrary(songs.asSequence())
        MediaStore.excludedSongs.add(3L)
        fun libraryIds() = SongLibrary.songs.map { it.id }.toList().sorted()
        assertEquals(listOf(1L, 2L), libraryIds())

        rule.open("Media store")
        rule.open("Excluded folders")
        rule.toggleOnRowOf("a (1)").performClick()
        rule.waitForIdle()
        assertEquals(listOf("/music/a"), MediaStore.excludedFolders.toList())
        assertEquals(listOf(2L), libraryIds())
        rule.open("Clear")
        assertEquals(listOf(1L, 2L), libraryIds())
        rule.back()

        rule.open("Hidden songs")
        rule.onNodeWithText("Song 3").assertExists()
        rule.onAllNodes(unlabelledButton)[0].performClick()
        rule.waitForIdle()
        assertEquals(listOf(1L, 2L, 3L), libraryIds())
        assertSaved("ms__excluded_folders", "ms__excluded_songs")
    }
}
