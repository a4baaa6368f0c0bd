package com.kyant.vanilla.player

import android.app.Application
import android.os.Looper
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.ui.main.nowplaying.toggleShuffle
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMediaPlayerWithParams::class])
class TransportTest {
    private val player get() = VanillaPlayer

    @Before
    fun setUp() = setUpPlayer()

    private fun playsSong(index: Int) = idleUntil {
        player.isPlaying() && player.currentIndex == index &&
            shadowOf(player.player).state == ShadowMediaPlayer.State.STARTED
    }

    /** Seeks close to the end and lets the song complete. */
    private fun complete() {
        runOnMain { player.seekTo(599_000L) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun pauseNextPreviousSeekSpeed() {
        playQueue(songs[0])
        runOnMain { player.pause() }
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player.player).state)
        runOnMain { player.next() }
        playsSong(1)
        runOnMain { player.previous() }
        playsSong(0)
        runOnMain { player.previous() } // first song, no repeat: stays
        assertEquals(0, player.currentIndex)

        player.repeatMode = RepeatMode.All
        runOnMain { player.previous() }
        playsSong(2)
        runOnMain { player.next() }
        playsSong(0)

        runOnMain { player.seekTo(30_000L) }
        assertEquals(30_000, player.player!!.currentPosition)
        runOnMain { player.changePlaybackSpeed(1.5f) }
        assertEquals(1.5f, player.player!!.playbackParams.speed)
    }

    @Test
    fun completionFollowsTheRepeatMode() {
        playQueue(songs[1])
        complete() // none: the next song
        playsSong(2)
        complete() // none, last song: pauses
        idleUntil { !player.isPlaying() }

        player.repeatMode = RepeatMode.All
        runOnMain { player.play() }
        complete()
        playsSong(0)

        player.repeatMode = RepeatMode.One
        complete()
        playsSong(0)
    }

    @Test
    fun shuffleKeepsTheCurrentSongFirst() {
        playQueue(songs[1])
        runOnMain { toggleShuffle() }
        assertTrue(player.shuffleEnabled)
        assertEquals(0, player.currentIndex)
        assertEquals(songs[1], player.nowPlaying)
        assertEquals(setOf(1L, 2L, 3L), PlayQueue.baseQueue.toSet())
    }

    @Test
    fun sleepTimerPausesUnlessTurnedOff() {
        playQueue(songs[0])
        player.timer = 60_000L
        player.scope.launch { player.startTimer() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        idleUntil { !player.isPlaying() && !player.timerEnabled }

        runOnMain { player.play() }
        player.timer = 60_000L
        player.scope.launch { player.startTimer() }
        shadowOf(Looper.getMainLooper()).idle()
        player.timerEnabled = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(player.isPlaying())
        assertFalse(player.timerEnabled)
    }
}
