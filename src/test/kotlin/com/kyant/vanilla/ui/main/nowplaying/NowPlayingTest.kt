/*
 * Renders the now-playing composables in a bare ComponentActivity over a three-song queue, which
 * setUp starts and then pauses. Each test checks that the controls, lyrics, queue editor and
 * settings change the shared VanillaPlayer and PlayQueue. Player calls go through runOnMain and
 * results are awaited with idleUntil, since they change off the test thread. Each test calls show
 * once; tearDown shuts that activity down and pauses the player, so state does not carry into the
 * next test.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.player.RepeatMode
import com.kyant.vanilla.player.ShadowMediaPlayerWithParams
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.player.idleUntil
import com.kyant.vanilla.player.playsSong
import com.kyant.vanilla.player.runOnMain
import com.kyant.vanilla.player.setUpPlayer
import com.kyant.vanilla.player.songs
import com.kyant.vanilla.ui.main.MainContent
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaPlayerWithParams::class])
class NowPlayingTest {
    /**
     * An empty rule, because show builds the activity with Robolectric and only then sets its
     * content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The player's three test songs; the first has synced lyrics, one line with a translation. */
    private val queue by lazy {
        // Only the first song changes: its path points at a fresh file whose tag carries the
        // lyrics.
        val file = Files.createTempFile("lyrics", ".wav").toFile().apply { writeBytes(silentWav()) }
        AudioFileIO.read(file).apply {
            // The lines follow the LRC format, and two share 00:10.00, so the second is shown as
            // the first's translation. A position of 12 s falls in Line two, and 25 s in Line
            // three.
            tagOrCreateAndSetDefault.setField(FieldKey.LYRICS, "[00:00.00]Line one\n[00:10.00]Line two\n[00:10.00]Zeile zwei\n[00:20.00]Line three")
            commit()
        }
        listOf(songs[0].copy(path = file.path)) + songs.drop(1)
    }

    @Before
    fun setUp() {
        setUpPlayer()
        // The queue's songs are made the base library before they are queued.
        SongLibrary.updateBaseLibrary(queue.asSequence())
        runOnMain { PlayQueue.playSongs(queue, queue[0]) }
        playsSong(queue[0])
        // Paused, so the position stays where a test puts it.
        runOnMain { VanillaPlayer.pause() }
    }

    /**
     * Kept so that tearDown can take the activity through pause, stop and destroy; it is null when
     * a test never called show, and then the ?. chain does nothing.
     */
    private var activity: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy()
        // The player object outlives the test, and one test turns the timer on, so it is switched
        // off here.
        VanillaPlayer.timerEnabled = false
        runOnMain { VanillaPlayer.pause() }
    }

    private fun show(content: @Composable () -> Unit) {
        // setup() takes the activity through create, start and resume, so the content is on screen
        // before the waitForIdle below.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity!!.get().setContent {
            MaterialTheme(content = content)
        }
        compose.waitForIdle()
    }

    private fun expand() {
        // The bar, drawn over the home's list
        compose.onAllNodesWithText("Song 1").onLast().performClick()
        compose.waitForIdle()
    }

    @Test
    fun barShowsTheSongAndExpandingShowsTheControlsThatDriveThePlayer() {
        show { MainContent() }
        // Collapsed, only the bar is shown, without the Previous button.
        compose.onNodeWithContentDescription("Previous").assertDoesNotExist()
        expand()
        compose.onNodeWithContentDescription("Previous").assertExists()

        // Play and Pause appear more than once, so the first match is used.
        compose.onAllNodesWithContentDescription("Play")[0].performClick()
        idleUntil { VanillaPlayer.isPlaying() }
        compose.onAllNodesWithContentDescription("Pause")[0].performClick()
        idleUntil { !VanillaPlayer.isPlaying() }
        compose.onNodeWithContentDescription("Next").performClick()
        idleUntil { VanillaPlayer.nowPlaying == queue[1] }
        compose.onNodeWithContentDescription("Previous").performClick()
        idleUntil { VanillaPlayer.nowPlaying == queue[0] }
        // The progress bar seeks when the drag ends.
        compose.onNode(hasSetProgress).performSemanticsAction(SemanticsActions.SetProgress) { it(90_000f) }
        // playing on from there
        idleUntil { VanillaPlayer.currentPosition in 90_000L..120_000L }

        compose.onNodeWithContentDescription("Collapse").performClick()
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Previous").assertDoesNotExist()
    }

    @Test
    fun lyricsFollowThePositionAndATapSeeks() {
        // Seeking before show opens the panel at 12 s, which lies inside Line two (from 10 s up to
        // 20 s).
        runOnMain { VanillaPlayer.seekTo(12_000L) }
        show { NowPlayingPanel {} }
        expand()
        // The mini lyrics bar shows the current line and its translation.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Line two").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Zeile zwei").assertExists()
        // 25 s lies past the 20 s mark, so Line three replaces Line two and its translation.
        runOnMain { VanillaPlayer.seekTo(25_000L) }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Line two").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Line three").assertExists()

        // The full lyrics view lists every line, so Line two is back; tapping it seeks to its own
        // time, 10,000 ms.
        compose.onNodeWithContentDescription("Lyrics").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Line two").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Line two").performClick()
        idleUntil { VanillaPlayer.currentPosition == 10_000L }
    }

    @Test
    fun playQueueRemovesAndReorders() {
        show { PlayQueue() }
        // Only the remove button inside Song 3's row matches, so the third song goes, leaving ids
        // 1 and 2.
        compose.onNode(hasContentDescription("Remove song") and hasAnyAncestor(hasText("Song 3"))).performClick()
        idleUntil { PlayQueue.baseQueue.toList() == listOf(1L, 2L) }

        // A drag of the first song below the second ends in this move (the drag gesture itself
        // does not reach the list under Robolectric's event injection).
        runOnMain { PlayQueue.moveSong(0, 2) }
        compose.waitForIdle()
        // moveSong(0, 2) on [1, 2] gives [2, 1]; the target index counts positions as they were
        // before the moved song was taken out.
        assertEquals(listOf(2L, 1L), PlayQueue.baseQueue.toList())
        // The playing song moved to second place, so the header reads 2 of 2 while that song keeps
        // playing.
        compose.onNodeWithText("Now playing 2 of 2").assertExists()
        assertEquals(queue[0], VanillaPlayer.nowPlaying)
    }

    @Test
    fun playerSettingsSetRepeatShuffleSpeedAndTimer() {
        show { PlayerSettings() }
        // Tapping the repeat mode shown as Off moves it to All.
        compose.onNodeWithText("Off").performClick()
        assertEquals(RepeatMode.All, VanillaPlayer.repeatMode)
        compose.onNodeWithText("Shuffle").assertExists()
        // The first toggle is shuffle; turning it on leaves the current song playing.
        compose.onAllNodes(isToggleable)[0].performClick()
        idleUntil { VanillaPlayer.shuffleEnabled }
        assertEquals(queue[0], VanillaPlayer.nowPlaying)

        // The first slider sets speed: 1.26 is stored as 1.3, to one decimal place.
        compose.onAllNodes(hasSetProgress)[0].performSemanticsAction(SemanticsActions.SetProgress) { it(1.26f) }
        idleUntil { VanillaPlayer.playbackSpeed == 1.3f }
        compose.onNodeWithText("Reset").performClick()
        idleUntil { VanillaPlayer.playbackSpeed == 1f }

        // The second slider sets the timer in minutes: 10 gives 600,000 ms.
        compose.onAllNodes(hasSetProgress)[1].performSemanticsAction(SemanticsActions.SetProgress) { it(10f) }
        assertEquals(600_000L, VanillaPlayer.timer)
        compose.onAllNodes(isToggleable)[1].performClick()
        idleUntil { VanillaPlayer.timerEnabled }
        compose.onAllNodes(isToggleable)[1].performClick()
        // Turning the timer off is asserted at once, with no waiting, unlike turning it on.
        assertFalse(VanillaPlayer.timerEnabled)
    }

    /** A tenth of a second of 8 kHz 16-bit mono silence. */
    private fun silentWav(): ByteArray {
        // 8000 samples/s × 2 bytes gives 16,000 bytes/s, so 1600 bytes last a tenth of a second.
        // ByteBuffer.allocate zero-fills the buffer, and zeros are silence in signed 16-bit PCM,
        // so no fill loop is needed.
        val data = 1600
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000)
            putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data)
        }.array()
    }
}

/**
 * Finds nodes that offer the SetProgress action, which is how the seek bar and the settings
 * sliders are picked.
 */
private val hasSetProgress = androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
private val isToggleable = androidx.compose.ui.test.isToggleable()
