/*
 * Checks that playback, audio effect, auto play and media store settings reach the code that uses
 * them. Each test taps through SettingsActivity, then asserts on VanillaPlayer, Configs, the
 * MediaStore and MediaStoreManager state, and the keys saved by DataSaver.
 * ShadowEqualizerWithLevels answers the equalizer's level-range and centre-frequency queries,
 * which the stock shadow leaves unanswered. slider and setSlider address sliders in page order,
 * with negative indexes counting from the end. The scan test serves a temporary folder through
 * FolderMediaStoreProvider and waits for the toast that ends each rescan.
 */
package com.kyant.vanilla.ui.settings

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.media.audiofx.Equalizer
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.kyant.vanilla.MainActivity
import com.kyant.vanilla.SettingsActivity
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.config.ScanMusicConfig
import com.kyant.vanilla.config.SetupConfig
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.data.source.LocalMediaStore
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.data.source.MediaStoreManager
import com.kyant.vanilla.player.ShadowMediaPlayerWithParams
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.player.playsSong
import com.kyant.vanilla.player.runOnMain
import com.kyant.vanilla.player.setUpPlayer
import com.kyant.vanilla.player.songs
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.util.Optional
import mediastore.FolderMediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEqualizer
import org.robolectric.shadows.ShadowToast

/** Robolectric's equalizer has five bands but no level range or centre frequencies; this one adds them. */
@Implements(Equalizer::class)
class ShadowEqualizerWithLevels : ShadowEqualizer() {
    /**
     * Reads the parameter id as the first native-order int of the request. The level range is
     * answered with two shorts, -1500 then 1500. The centre frequency is answered with one int,
     * the same for every band. Any other parameter goes to ShadowEqualizer.
     */
    override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> {
        // Four bytes hold either answer: two shorts or one int.
        val value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder())
        // Reads absolute index 0 of the backing array, so the position of the request buffer does
        // not matter.
        when (ByteBuffer.wrap(parameter.array()).order(ByteOrder.nativeOrder()).getInt(0)) {
            Equalizer.PARAM_LEVEL_RANGE -> value.putShort(-1500).putShort(1500)
            Equalizer.PARAM_CENTER_FREQ -> value.putInt(1_000_000)
            else -> return super.getDefaultParameter(parameter)
        }
        // flip sets the limit to the bytes written and rewinds to 0, so the caller reads the
        // answer from its start.
        return Optional.of(value.flip() as ByteBuffer)
    }
}

@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowEqualizerWithLevels::class, ShadowMediaPlayerWithParams::class])
class SettingsPlaybackAndMediaStoreTest {
    @get:Rule
    val rule = createAndroidComposeRule<SettingsActivity>()

    /**
     * Counts the sliders first so that a negative index can count from the end: with five sliders,
     * -2 selects index 3 and -1 selects index 4. The counting and the indexing are two separate
     * queries.
     */
    private fun slider(index: Int) = rule.onAllNodes(hasSetProgress).fetchSemanticsNodes().size.let { count ->
        rule.onAllNodes(hasSetProgress)[if (index < 0) count + index else index]
    }

    /**
     * Scrolls first so the slider is on screen, then waits for idle so Configs and the player are
     * updated before the caller asserts.
     */
    private fun setSlider(index: Int, value: Float) {
        slider(index).scrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
        rule.waitForIdle()
    }

    @Test
    fun playbackAndAudioEffectsReachThePlayer() {
        // The effects are cleared so that any non-null effect seen later must have been created by
        // the settings taps on this player.
        VanillaPlayer.player = MediaPlayer().apply { audioSessionId = 7 }
        VanillaPlayer.equalizer = null
        VanillaPlayer.bassBoost = null
        VanillaPlayer.loudnessEnhancer = null
        Configs.audioFocusEnabled = true
        Configs.equalizerEnabled = false
        // Emptied so that the entry for band 0 can only come from the slider below.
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
        // The first slider is band 0: the value 300 must reach both Configs.equalizerBands, keyed
        // by a Short, and the live equalizer's band level.
        setSlider(0, 300f)
        assertEquals(300.toShort(), Configs.equalizerBands[0.toShort()])
        assertEquals(300.toShort(), equalizer.getBandLevel(0))

        // toggleOnRowOf picks the toggleable node whose vertical bounds overlap the label's row.
        rule.toggleOnRowOf("Bass boost").performClick()
        rule.toggleOnRowOf("Loudness enhancer").performClick()
        rule.waitForIdle()
        assertTrue(Configs.bassBoostEnabled && Configs.loudnessEnhancerEnabled)
        // With both effects on, the last two sliders on the page are expected to be bass boost
        // strength (500) and loudness gain (400), matching the two assertions below.
        setSlider(-2, 500f)
        setSlider(-1, 400f)
        assertEquals(500.toShort(), VanillaPlayer.bassBoost!!.roundedStrength)
        assertEquals(400f, VanillaPlayer.loudnessEnhancer!!.targetGain)

        // A second tap turns the equalizer off, and VanillaPlayer's equalizer is expected to go
        // back to null.
        rule.open("Equalizer")
        assertFalse(Configs.equalizerEnabled)
        assertNull(VanillaPlayer.equalizer)
        assertSaved("audioFocusEnabled", "equalizer_bands", "bassBoostStrength", "loudnessEnhancerGain")
    }

    @Test
    fun autoPlayStartsTheSavedQueueWhenTheAppOpens() {
        setUpPlayer()
        // The queue is filled on the main thread before the setting changes, so MainActivity has a
        // saved queue to start.
        runOnMain { PlayQueue.setSongs(songs, null) }
        Configs.autoPlay = false
        // Set false before MainActivity is built below, so the main screen starts as it would
        // after a finished setup.
        SetupConfig.isFirstRun = false
        rule.open("Playback")
        rule.open("Auto play")
        assertTrue(Configs.autoPlay)
        assertSaved("autoPlay")

        // setup runs the activity through create, start and resume; auto play must then start the
        // first queued song.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        playsSong(songs[0])
        runOnMain { VanillaPlayer.pause() }
        // The player is paused and the activity destroyed so playback does not carry over into
        // later tests.
        main.destroy()
    }

    @Test
    fun excludedFoldersAndHiddenSongsLeaveTheLibraryUntilCleared() {
        // Three songs with ids 1 to 3: folder /music/a holds song 1, and /music/b holds songs 2
        // and 3.
        val songs = listOf("/music/a/1.mp3", "/music/b/2.mp3", "/music/b/3.mp3").mapIndexed { i, path ->
            Song.Unknown.copy(id = i + 1L, title = "Song ${i + 1}", path = path)
        }
        MediaStore.excludedFolders.clear()
        MediaStore.excludedSongs.clear()
        SongLibrary.updateBaseLibrary(songs.asSequence())
        MediaStore.excludedSongs.add(3L)
        fun libraryIds() = SongLibrary.songs.map { it.id }.toList().sorted()
        // Excluding id 3 leaves [1, 2] in the filtered library.
        assertEquals(listOf(1L, 2L), libraryIds())

        rule.open("Media store")
        rule.open("Excluded folders")
        // The row for /music/a, which holds one song; excluding it leaves [2], because song 3 is
        // still hidden.
        rule.toggleOnRowOf("a (1)").performClick()
        rule.waitForIdle()
        assertEquals(listOf("/music/a"), MediaStore.excludedFolders.toList())
        assertEquals(listOf(2L), libraryIds())
        // Clearing the excluded folders brings song 1 back, while song 3 stays hidden.
        rule.open("Clear")
        assertEquals(listOf(1L, 2L), libraryIds())
        rule.back()

        rule.open("Hidden songs")
        rule.onNodeWithText("Song 3").assertExists()
        // The first unlabelled button on the Hidden songs page unhides Song 3, so all three ids
        // return.
        rule.onAllNodes(unlabelledButton)[0].performClick()
        rule.waitForIdle()
        assertEquals(listOf(1L, 2L, 3L), libraryIds())
        assertSaved("ms__excluded_folders", "ms__excluded_songs")
    }

    @Test
    fun anExtraScanFolderIsPickedAndRemoved() {
        MediaStoreManager.extraScanFolders.clear()
        rule.open("Media store")
        rule.open("Add folder")
        // Captures the folder picker the tap started, without running it.
        val pick = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.action)
        val tree = "content://com.android.externalstorage.documents/tree/primary%3AMusic"
        // Feeds a tree URI back as the picker's result; the stored folder's path must equal that
        // URI string.
        shadowOf(rule.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(tree)))
        rule.waitForIdle()
        assertEquals(listOf(tree), MediaStoreManager.extraScanFolders.map { it.path })
        assertSaved("ms__extra_scan_folders")

        rule.onNodeWithText(tree).assertExists()
        // The first unlabelled button on the page removes the only extra folder.
        rule.onAllNodes(unlabelledButton)[0].performClick()
        rule.waitForIdle()
        assertTrue(MediaStoreManager.extraScanFolders.isEmpty())
    }

    @Test
    fun scanOptionsChangeTheNextScan() {
        // One 5-second file: the ringtone filter (on by default) leaves it out.
        val music = Files.createTempDirectory("vanilla-music").toFile()
        val rate = 8000
        // Builds a 44-byte header plus 5 seconds of 8-bit mono samples. The RIFF size is 36 plus
        // the data size; the fmt chunk is 16 bytes with format 1 (PCM), 1 channel, rate 8000, byte
        // rate 8000 (one byte per sample), block align 1 and 8 bits. The data size is 40000 bytes.
        val wav = ByteBuffer.allocate(44 + rate * 5).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + rate * 5).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(rate * 5)
        File(music, "ring.wav").writeBytes(wav.array())
        // Points the provider at the temporary folder; registering it under the MediaStore
        // authority sends the app's media queries to it.
        FolderMediaStoreProvider.musicDir = music
        Robolectric.setupContentProvider(FolderMediaStoreProvider::class.java, android.provider.MediaStore.AUTHORITY)
        LocalMediaStore.fastScan = true
        LocalMediaStore.filterRingtones = true
        // Zero so the counts below show only what the rescans add.
        ScanMusicConfig.songsToBeTagged = 0
        // A refresh ends with a toast, whether it worked or not.
        fun rescan() {
            // Counts the toasts before tapping, then idles the main looper up to 1000 times, 10 ms
            // apart. The return inside the inline repeat leaves rescan as soon as a new toast
            // appears. If no toast appears, rescan simply returns and the assertions report the
            // outcome.
            val toasts = ShadowToast.shownToastCount()
            rule.open("Rescan")
            repeat(1000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (ShadowToast.shownToastCount() > toasts) return
                Thread.sleep(10)
            }
        }

        rule.open("Media store")
        rescan()
        // With the ringtone filter and fast scan both on, the single 5-second file is left out and
        // nothing is queued for tagging.
        assertEquals(0, SongLibrary.baseSongs.size)
        assertEquals(0, ScanMusicConfig.songsToBeTagged)

        // Each tap flips its setting, so both end up off before the second rescan.
        rule.open("Filter ringtones")
        rule.open("Fast scan")
        assertFalse(LocalMediaStore.filterRingtones || LocalMediaStore.fastScan)
        rescan()
        // The full scan reads each file's tags, and the short file now counts.
        assertEquals(1, SongLibrary.baseSongs.size)
        assertEquals(1, ScanMusicConfig.songsToBeTagged)
        assertSaved("fastScan", "filterRingtones")
    }
}
