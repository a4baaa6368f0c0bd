/*
 * Runs playback as a foreground media browser service. A media session passes transport commands
 * from the system, headset buttons and browser clients to VanillaPlayer. Listeners added to the
 * player's onPlay, onPause, onDiscontinuity and onNowPlayingChanged lists rebuild the
 * notification, fetch album art and lyrics, and manage audio focus. notification() is the one
 * place that pushes metadata and playback state to the session, so every notify also refreshes
 * what controllers see. Coroutines run in a Main scope that onDestroy cancels, and onDestroy
 * removes only the listeners onCreate added, found by comparing the lists before and after.
 */
package com.kyant.vanilla.player

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.core.app.NotificationCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import cn.lyric.getter.api.tools.EventTools

import com.kyant.vanilla.R
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.ui.main.nowplaying.toggleShuffle

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaybackService : MediaBrowserServiceCompat() {

    /**
     * startForeground and every notify use the same id, so each post replaces the single playback
     * notification.
     */
    internal val notificationId = 1
    /**
     * Null until onCreate builds it; notification() and onStartCommand go through it with safe
     * calls.
     */
    private var mediaSession: MediaSessionCompat? = null
    internal val mediaRootId = "root"

    internal val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    internal val noisyAudioStreamReceiver = BecomingNoisyReceiver()

    private val scope = CoroutineScope(Dispatchers.Main)

    /** The player's listener lists, and what onCreate added to them, which onDestroy takes out. */
    private val playerListeners get() = listOf(VanillaPlayer.onPlay, VanillaPlayer.onPause, VanillaPlayer.onDiscontinuity, VanillaPlayer.onNowPlayingChanged)
    /**
     * Filled at the end of onCreate with the listeners present afterwards but not before, so
     * listeners that other code put on the same lists survive onDestroy.
     */
    private var ownListeners = emptySet<Any>()

    /**
     * Read by notification(); set after each track change, once the art has been loaded on the IO
     * dispatcher.
     */
    private var albumArt by mutableStateOf<Bitmap?>(null)

    /**
     * Timed lines as pairs of start time and text, replaced on each track change. Because this is
     * snapshot state, setting it makes both current-line derivations re-evaluate; it is null when
     * the fetch returned nothing.
     */
    private var lyrics by mutableStateOf<List<Pair<Float, String>>?>(null)

    /**
     * Runs at construction, before onCreate, so the flag is read once per instance and the flow
     * lives in the Main scope that onDestroy cancels.
     */
    init {
        if (Configs.xposedLyricsEnabled) {
            val currentLine by derivedStateOf {
                lyrics?.findLast {
                    // A line counts from 500 divided by playback speed before its start time, in
                    // currentPosition's units, and findLast takes the last line that has reached
                    // that point, so the list must be in time order. At speed 2 a line at 10000 is
                    // picked from 9750 on; at speed 1 from 9500. Before the first line the result
                    // is null.
                    it.first - 500 / VanillaPlayer.playbackSpeed <= VanillaPlayer.currentPosition
                }?.second
            }
            // Sends the current lyric line to the lyric getter
            snapshotFlow {
                currentLine
            }.filterNotNull().filter {
                // snapshotFlow emits only when the picked line changes, and blank lines are not
                // sent.
                it.isNotBlank()
            }.onEach {
                EventTools.sendLyric(
                    this@PlaybackService,
                    it,
                    this@PlaybackService::class.java.name
                )
            }.launchIn(scope)
        }
    }

    /**
     * Builds the playback notification from the current song, art and play state, and also sets
     * the session's metadata and playback state; with nothing playing, Song.Unknown fills the
     * fields.
     */
    internal fun notification(): Notification {
        val mediaController = mediaSession?.controller

        val song = VanillaPlayer.nowPlaying ?: Song.Unknown
        val albumArt = this.albumArt
        val isPlaying = VanillaPlayer.isPlaying()

        mediaSession?.setMetadata(
            MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title)
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.artistName)
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.albumName)
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.duration)
                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
            }.build()
        )

        mediaSession?.setPlaybackState(
            @Suppress("DEPRECATION")
            PlaybackStateCompat.Builder().apply {
                // Position and speed are sampled at this moment, so controllers extrapolate
                // progress from this snapshot until the next call.
                setState(
                    if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                    VanillaPlayer.currentPosition,
                    VanillaPlayer.playbackSpeed
                )
                // Controllers use this mask to decide which commands to offer; the session
                // callback in onCreate handles them.
                setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                            PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_SEEK_TO or
                            PlaybackStateCompat.ACTION_SET_REPEAT_MODE or
                            PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE or
                            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                            PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                            PlaybackStateCompat.ACTION_PREPARE_FROM_URI or
                            PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
                )
                setActiveQueueItemId(-1L)
                setBufferedPosition(0L)
                setErrorMessage(null)
                setExtras(null)
            }.build()
        )

        return NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_launcher_simple_larger)
            setContentTitle(song.title)
            setContentText(song.artistName)
            setLargeIcon(albumArt)
            setStyle(
                androidx.media.app.NotificationCompat.MediaStyle().run {
                    setMediaSession(mediaSession?.sessionToken)
                    // Indexes 0, 1 and 2 are the three actions added below, in order: previous,
                    // play/pause, next.
                    setShowActionsInCompactView(0, 1, 2)
                }
            )

            addAction(
                NotificationCompat.Action(
                    R.drawable.fast_rewind_24px,
                    "Previous",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this@PlaybackService,
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    )
                )
            )

            val playPauseIcon: Int
            val playPauseTitle: String
            // The middle button follows isPlaying as read at the start, so it offers the opposite
            // of the current state.
            if (isPlaying) {
                playPauseIcon = R.drawable.pause_24px
                playPauseTitle = "Pause"
            } else {
                playPauseIcon = R.drawable.play_arrow_24px
                playPauseTitle = "Play"
            }
            addAction(
                NotificationCompat.Action(
                    playPauseIcon,
                    playPauseTitle,
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this@PlaybackService,
                        PlaybackStateCompat.ACTION_PLAY_PAUSE
                    )
                )
            )
            addAction(
                NotificationCompat.Action(
                    R.drawable.fast_forward_24px,
                    "Next",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this@PlaybackService,
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    )
                )
            )

            // Tapping the notification opens the session activity, which onCreate sets to the
            // app's launch intent.
            mediaController?.run {
                setContentIntent(sessionActivity)
            }
        }.build()
    }

    override fun onCreate() {
        super.onCreate()
        // Listeners already on the player's lists before this instance adds any; subtracted at the
        // end to get ownListeners.
        val otherListeners = playerListeners.flatten().toSet()

        @Suppress("DEPRECATION")
        mediaSession = MediaSessionCompat(this, "PlaybackService").apply {
            isActive = true
            // Publishing the token lets media browser clients connect to this session.
            this@PlaybackService.sessionToken = sessionToken
            setSessionActivity(
                PendingIntent.getActivity(
                    this@PlaybackService,
                    0,
                    packageManager.getLaunchIntentForPackage(packageName),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            setCallback(
                @Suppress("DEPRECATION")
                object : MediaSessionCompat.Callback() {
                    override fun onPlay() { scope.launch { VanillaPlayer.play() } }

                    override fun onPause() { scope.launch { VanillaPlayer.pause() } }

                    override fun onStop() { scope.launch { VanillaPlayer.pause() } }

                    override fun onSkipToNext() { scope.launch { VanillaPlayer.next() } }

                    override fun onSkipToPrevious() { scope.launch { VanillaPlayer.previous() } }

                    override fun onSeekTo(pos: Long) { scope.launch { VanillaPlayer.seekTo(pos) } }

                    // Media ids are song ids, as loadChildren hands them out.
                    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
                        // The id is compared as a string, and an id that matches no song does
                        // nothing.
                        val song = SongLibrary.songs.firstOrNull { it.id.toString() == mediaId } ?: return
                        scope.launch { playSongFromMediaId(song) }
                    }

                    // The first song whose title contains the query; an empty query plays the first song.
                    override fun onPlayFromSearch(query: String?, extras: Bundle?) {
                        // A null query counts as empty through orEmpty, and a query that matches
                        // no title does nothing.
                        val song = SongLibrary.songs.firstOrNull { it.title.contains(query.orEmpty(), ignoreCase = true) } ?: return
                        scope.launch { playSongFromSearch(song) }
                    }

                    override fun onPrepareFromUri(uri: Uri, extras: Bundle?) {
                        scope.launch { playSongFromUri(uri) }
                    }

                    override fun onSetRepeatMode(repeatMode: Int) {
                        // REPEAT_MODE_GROUP is treated as All; NONE and any other value, INVALID
                        // included, become None.
                        VanillaPlayer.repeatMode = when (repeatMode) {
                            PlaybackStateCompat.REPEAT_MODE_ONE -> RepeatMode.One
                            PlaybackStateCompat.REPEAT_MODE_ALL, PlaybackStateCompat.REPEAT_MODE_GROUP -> RepeatMode.All
                            else -> RepeatMode.None
                        }
                    }

                    override fun onSetShuffleMode(shuffleMode: Int) {
                        // toggleShuffle flips the state, so it runs only when the requested on/off
                        // differs from the current one. With shuffle on, SHUFFLE_MODE_ALL or GROUP
                        // changes nothing, while SHUFFLE_MODE_NONE turns it off.
                        if ((shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_NONE) != VanillaPlayer.shuffleEnabled) {
                            scope.launch { toggleShuffle() }
                        }
                    }

                    override fun onSetPlaybackSpeed(speed: Float) {
                        scope.launch { VanillaPlayer.changePlaybackSpeed(speed) }
                    }
                }
            )
        }

        if (Configs.audioFocusEnabled) {
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            // Written on every focus change and read by the onPause listener below.
            var transientFocusLoss = false
            val audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).apply {
                setAudioAttributes(
                    AudioAttributes.Builder().run {
                        setUsage(AudioAttributes.USAGE_MEDIA)
                        setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        build()
                    }
                )
                setAcceptsDelayedFocusGain(false)
                setOnAudioFocusChangeListener(object : AudioManager.OnAudioFocusChangeListener {
                    override fun onAudioFocusChange(focusChange: Int) {
                        // Set before the pause is launched, so the onPause listener that the pause
                        // triggers already sees the new value.
                        transientFocusLoss = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                        when (focusChange) {
                            // Every kind of loss pauses, can-duck losses included, and every kind
                            // of gain starts playback.
                            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                                scope.launch {
                                    VanillaPlayer.pause()
                                }
                            }

                            AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> {
                                scope.launch {
                                    VanillaPlayer.play()
                                }
                            }

                            else -> {}
                        }
                    }
                })
            }.build()

            // Focus is held only between play and pause; a pause for a transient loss keeps the
            // request, so the gain that follows resumes playback.
            VanillaPlayer.onPlay.add {
                audioManager.requestAudioFocus(audioFocusRequest)
            }
            VanillaPlayer.onPause.add {
                if (!transientFocusLoss) audioManager.abandonAudioFocusRequest(audioFocusRequest)
            }
        }

        // The first notification is built after the session exists, so its MediaStyle carries the
        // session token.
        startForeground(notificationId, notification())

        val notificationManager = getSystemService(NotificationManager::class.java)!!
        VanillaPlayer.onNowPlayingChanged.add {
            // The art is fetched on the IO dispatcher, then assigned and the notification
            // re-posted in the listener's own context; a null song gives null art.
            albumArt = withContext(Dispatchers.IO) {
                VanillaPlayer.nowPlaying?.fetchAlbumArt(this@PlaybackService)
            }
            notificationManager.notify(notificationId, notification())
        }
        VanillaPlayer.onNowPlayingChanged.add {
            // A null song clears the lyrics; either way both current-line derivations re-run
            // against the new value.
            lyrics = withContext(Dispatchers.IO) {
                VanillaPlayer.nowPlaying?.fetchLyrics()
            }
        }
        VanillaPlayer.onPlay.add {
            startForegroundAndRegister(this@PlaybackService)
        }
        VanillaPlayer.onPause.add {
            stopForegroundAndUnregister(this@PlaybackService)
        }
        VanillaPlayer.onDiscontinuity.add {
            notificationManager.notify(notificationId, notification())
        }

        // lowercase(Locale.ROOT) keeps the manufacturer check free of locale-specific case rules.
        if (Configs.meizuLyricsEnabled && Build.MANUFACTURER.lowercase(Locale.ROOT) == "meizu") {
            val currentLine by derivedStateOf {
                lyrics?.findLast {
                    it.first - 500 / VanillaPlayer.playbackSpeed <= VanillaPlayer.currentPosition
                }?.second
            }
            // Shows the current lyric line as the notification ticker
            snapshotFlow {
                currentLine
            }.filterNotNull().onEach { line ->
                notificationManager.notify(
                    notificationId,
                    notification().apply {
                        // Each line change re-posts the full notification with the line as ticker
                        // text; unlike the flow in init, blank lines are not filtered here.
                        tickerText = line
                    }
                )
            }.launchIn(scope)
        }
        // Listener objects compare by identity, so this leaves exactly the ones added above.
        ownListeners = playerListeners.flatten().toSet() - otherListeners
    }

    override fun onDestroy() {
        super.onDestroy()

        // Only this instance's listeners are removed, so listeners that other code added stay in
        // place.
        playerListeners.forEach { listeners -> listeners.removeAll { it in ownListeners } }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and that case is ignored here.
            unregisterReceiver(noisyAudioStreamReceiver)
        } catch (_: IllegalArgumentException) {
        }
        // Cancelling stops the lyric flows and any player commands from the session callbacks that
        // are still pending.
        scope.cancel()
        mediaSession?.release()
        EventTools.stopLyric(applicationContext)
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot {
        // Every client gets the same root with no extras, and onLoadChildren receives this id as
        // parentId.
        return BrowserRoot(mediaRootId, null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // detach lets this method return before the result is sent, so the result can be sent
        // later from the coroutine. That IO scope is separate from scope, so onDestroy does not
        // cancel it.
        result.detach()
        CoroutineScope(Dispatchers.IO).launch {
            loadChildren(parentId, this@PlaybackService, result)
        }
    }

    companion object {
        /** The notification channel of the playback notification; the Application creates it. */
        const val NOTIFICATION_CHANNEL_ID = "playback"
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mediaSession?.run {
            // Media button intents, such as the notification actions' pending intents, carry a
            // KeyEvent. Dispatching it through the session controller routes it to the callback
            // set in onCreate.
            if (intent != null && Intent.ACTION_MEDIA_BUTTON == intent.action &&
                intent.hasExtra(Intent.EXTRA_KEY_EVENT)
            ) {
                controller.dispatchMediaButtonEvent(intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT))
            }
        }

        // Each start command re-enters the foreground with a fresh notification. START_NOT_STICKY
        // keeps the system from recreating the service after it is killed, unless start intents
        // are still pending.
        startForeground(notificationId, notification())
        return START_NOT_STICKY
    }
}
