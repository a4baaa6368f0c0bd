/*
 * Starts a queue through PlayQueue.playSongs and checks the media player, the queue of song ids,
 * the service start and the saved queue file. setUpPlayer resets the shared player and library
 * before each test.
 */
package com.kyant.vanilla.player

import com.kyant.datasaver.DataSaver
import com.kyant.vanilla.data.playlist.PlayQueue
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaPlayerWithParams::class])
class PlayQueueTest {
    @Before
    fun setUp() = setUpPlayer()

    @Test
    fun playsAQueueAndStartsTheService() {
        playQueue(songs[1])

        // The shadow player's state shows the song actually started, not just that it was queued.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(VanillaPlayer.player).state)
        assertEquals(listOf(1L, 2L, 3L), PlayQueue.baseQueue.toList())
        assertEquals(PlaybackService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun addNextWhenTheLastSongPlaysAndThePersistedQueue() {
        playQueue(songs[2])

        runOnMain { PlayQueue.addSongAtNext(app, songs[0]) }

        // Adding song 1 next while song 3, the last, plays puts it after 3 without changing the
        // current song; the file holds the same ids separated by commas.
        assertEquals(listOf(2L, 3L, 1L), PlayQueue.baseQueue.toList())
        assertEquals(songs[2], VanillaPlayer.nowPlaying)
        assertEquals("2,3,1", File(DataSaver.folder, "queue").readText())
    }
}
