/*
 * Exercises VanillaPlayer's transport controls against the shadowed MediaPlayer over the three
 * ten-minute test songs: pause, next and previous with and without repeat, seeking, speed,
 * completion under each repeat mode, shuffle, the sleep timer and audio effects. Most calls go
 * through runOnMain and then wait with playsSong or idleUntil. Song completion and timers are
 * driven by advancing the main looper's clock with idleFor.
 */
package com.kyant.vanilla.player

import android.os.Looper
import com.kyant.vanilla.config.Configs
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
@Config(shadows = [ShadowMediaPlayerWithParams::class])
class TransportTest {
    private val player get() = VanillaPlayer

    @Before
    fun setUp() = setUpPlayer()

    /** Seeks close to the end and lets the song complete. */
    private fun complete() {
        // Seeking to 599000 of the 600000 ms leaves one second, so the two-second idle below
        // passes the end and lets the song complete.
        runOnMain { player.seekTo(599_000L) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun pauseNextPreviousSeekSpeed() {
        playQueue(songs[0])
        runOnMain { player.pause() }
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player.player).state)
        runOnMain { player.next() }
        playsSong(songs[1])
        runOnMain { player.previous() }
        playsSong(songs[0])
        runOnMain { player.previous() } // first song, no repeat: stays
        assertEquals(0, player.currentIndex)

        // With repeat All, previous from index 0 wraps to the last song, and next from the last
        // song wraps to the first.
        player.repeatMode = RepeatMode.All
        runOnMain { player.previous() }
        playsSong(songs[2])
        runOnMain { player.next() }
        playsSong(songs[0])

        runOnMain { player.seekTo(30_000L) }
        assertEquals(30_000, player.player!!.currentPosition)
        runOnMain { player.changePlaybackSpeed(1.5f) }
        assertEquals(1.5f, player.player!!.playbackParams.speed)
    }

    @Test
    fun completionFollowsTheRepeatMode() {
        playQueue(songs[1])
        complete() // none: the next song
        playsSong(songs[2])
        player.repeatMode = RepeatMode.All
        complete() // all: from the last song to the first
        playsSong(songs[0])
        player.repeatMode = RepeatMode.One
        complete() // one: the same song again
        playsSong(songs[0])

        player.repeatMode = RepeatMode.None
        // Here seekTo with 2 moves playback to songs[2], as the wait below requires.
        runOnMain { player.seekTo(2) }
        playsSong(songs[2])
        complete() // none, last song: pauses
        idleUntil { !player.isPlaying() }
    }

    @Test
    fun shuffleKeepsTheCurrentSongFirst() {
        playQueue(songs[1])
        // Shuffle should put the playing song at index 0 while the queue keeps the same three ids.
        runOnMain { toggleShuffle() }
        assertTrue(player.shuffleEnabled)
        assertEquals(0, player.currentIndex)
        assertEquals(songs[1], player.nowPlaying)
        assertEquals(setOf(1L, 2L, 3L), PlayQueue.baseQueue.toSet())
    }

    @Test
    fun sleepTimerPausesUnlessTurnedOff() {
        playQueue(songs[0])
        // A 60 s timer; idling 61 s of looper time lets it run out and pause the player.
        player.timer = 60_000L
        player.scope.launch { player.startTimer() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        idleUntil { !player.isPlaying() && !player.timerEnabled }

        runOnMain { player.play() }
        player.timer = 60_000L
        player.scope.launch { player.startTimer() }
        // Lets the timer coroutine start before the timer is turned off, so switching it off is
        // tested on a running timer.
        shadowOf(Looper.getMainLooper()).idle()
        player.timerEnabled = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(player.isPlaying())
        assertFalse(player.timerEnabled)
    }

    @Test
    fun enabledEffectsAttachToTheNewPlayer() {
        // The effect flags are global config, reset in finally so later tests start without
        // effects.
        Configs.equalizerEnabled = true
        Configs.bassBoostEnabled = true
        Configs.loudnessEnhancerEnabled = true
        try {
            playQueue(songs[0])
            // One second of looper time gives the new player's effects a chance to attach before
            // the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            idleUntil { listOf(player.equalizer, player.bassBoost, player.loudnessEnhancer).all { it?.enabled == true } }
        } finally {
            Configs.equalizerEnabled = false
            Configs.bassBoostEnabled = false
            Configs.loudnessEnhancerEnabled = false
        }
    }
}
