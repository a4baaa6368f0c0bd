/*
 * Builds PlaybackService with Robolectric and drives it the way the system would: through the
 * MediaSession callback taken out by reflection, media button intents, the noisy-audio broadcast
 * and a MediaBrowserCompat connection. Each test checks the resulting player state and the
 * notification posted with id 1, whose middle action reads Play or Pause. Player work finishes
 * later, so checks wait with idleUntil instead of asserting at once.
 */
package com.kyant.vanilla.player

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.support.v4.media.MediaBrowserCompat
import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import androidx.media.MediaBrowserServiceCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaPlayerWithParams::class])
class PlaybackServiceTest {
    /**
     * A getter over the VanillaPlayer object, which setUpPlayer resets before each test.
     */
    private val player get() = VanillaPlayer

    @Before
    fun setUp() = setUpPlayer()

    @Test
    fun answersTheSessionMediaButtonsAndNoisyAudio() {
        // Only create() runs here; the service is never sent a start command by the test.
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        playQueue(songs[0])

        val notification = notification()
        assertEquals("Song 1", notification.extras.getString(Notification.EXTRA_TITLE))
        // While playing, the middle action reads Pause; later checks expect it to switch to Play
        // once paused.
        assertEquals(listOf("Previous", "Pause", "Next"), notification.actions.map { it.title })

        val session = sessionCallback(service)
        session.onSkipToNext()
        playsSong(songs[1])
        // Media id "3" is the id of songs[2].
        session.onPlayFromMediaId("3", null)
        playsSong(songs[2])
        session.onSetPlaybackSpeed(1.5f)
        idleUntil { player.playbackSpeed == 1.5f }

        val pauseKey = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)
        // A pause key press wrapped in a media button intent, the form in which the session
        // receives it.
        session.onMediaButtonEvent(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, pauseKey))
        idleUntil { !player.isPlaying() && notification().actions[1].title == "Play" }

        session.onPlay()
        idleUntil { player.isPlaying() && notification().actions[1].title == "Pause" }
        // Broadcast to the whole app; the service's registered receiver is expected to pause
        // playback.
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        idleUntil { !player.isPlaying() }
    }

    @Test
    fun pauseLeavesTheForegroundKeepingTheNotificationAndPlayComesBack() {
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        playQueue(songs[0])
        val session = sessionCallback(service)

        session.onPause()
        // After pause, the service leaves the foreground while the notification still shows its
        // Play action.
        idleUntil { !player.isPlaying() && shadowOf(service).isForegroundStopped }
        assertFalse(shadowOf(service).isLastForegroundNotificationAttached)
        assertEquals("Play", notification().actions[1].title)

        session.onPlay()
        idleUntil { player.isPlaying() && !shadowOf(service).isForegroundStopped }
        assertTrue(shadowOf(service).isLastForegroundNotificationAttached)
    }

    @Test
    fun destroyReleasesTheSessionTheReceiverAndThePlayerListeners() {
        // Counts the onPlay listeners before the service exists, so after destroy the count must
        // come back to this number.
        val listeners = player.onPlay.size
        val controller = Robolectric.buildService(PlaybackService::class.java).create()
        playQueue(songs[0])
        val session = ReflectionHelpers.getField<MediaSessionCompat>(controller.get(), "mediaSession")
        controller.destroy()
        // After destroy, the framework session holds no callback.
        assertEquals(null, ReflectionHelpers.getField<Any?>(session.mediaSession, "mCallback"))
        assertEquals(listeners, player.onPlay.size)
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is BecomingNoisyReceiver })
    }

    private fun notification() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)

    /** The session's callback as the system calls it: Robolectric routes no controller commands. */
    private fun sessionCallback(service: PlaybackService): MediaSession.Callback {
        val session = ReflectionHelpers.getField<MediaSessionCompat>(service, "mediaSession").mediaSession as MediaSession
        // The framework session's mCallback is a wrapper whose own mCallback is the compat
        // callback; calling that object directly runs the service's handlers.
        return ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(session, "mCallback"), "mCallback")
    }

    @Test
    fun browsesTheLibrarySongs() {
        val controller = Robolectric.buildService(PlaybackService::class.java).create()
        val component = ComponentName(app, PlaybackService::class.java)
        // onBind is called by hand and its binder registered for the component, so the bindService
        // inside MediaBrowserCompat reaches this service.
        val binder = controller.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
        val browser = MediaBrowserCompat(app, component, MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        idleUntil { browser.isConnected }
        assertEquals("root", browser.root)

        var children: List<MediaBrowserCompat.MediaItem>? = null
        browser.subscribe(browser.root, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, items: MutableList<MediaBrowserCompat.MediaItem>) {
                children = items
            }
        })
        idleUntil { children != null }
        assertEquals(listOf("1", "2", "3"), children!!.map { it.mediaId })
        // The browser should list one playable child per library song, by id.
        assertEquals(true, children!!.all { it.isPlayable })
    }
}
