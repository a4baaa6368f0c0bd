package com.kyant.vanilla.player

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The one player of the app: a MediaPlayer over [com.kyant.vanilla.data.playlist.PlayQueue], with
 * its state held as snapshot state so the UI and [PlaybackService] follow it. The transport steps
 * are the extensions in this package (play, pause, next, previousSong, seekTo, changePlaybackSpeed,
 * startTimer...).
 */
object VanillaPlayer {
    /** Set by the Application before anything plays. */
    lateinit var context: Context

    /** Made on the first song, then reused (reset) for every later one. */
    var player: MediaPlayer? = null

    var isPrepared = false

    var playing by mutableStateOf(false)

    fun isPlaying() = playing

    /** Index in the queue of the song now playing; -1 when none is. */
    var currentIndex by mutableIntStateOf(-1)

    var currentPosition by mutableLongStateOf(0L)

    var playbackSpeed by mutableFloatStateOf(1f)

    var volume = 1f

    var repeatMode by mutableStateOf(RepeatMode.None)

    var shuffleEnabled by mutableStateOf(false)

    /** Time left on the sleep timer, in milliseconds. */
    var timer by mutableLongStateOf(0L)

    var timerEnabled by mutableStateOf(false)

    val scope = CoroutineScope(Dispatchers.Main)

    var updatePositionJob: Job? = null

    val onPlay = mutableListOf<suspend () -> Unit>()

    val onPause = mutableListOf<suspend () -> Unit>()

    val onDiscontinuity = mutableListOf<suspend () -> Unit>()

    val onNowPlayingChanged = mutableListOf<suspend (Song?) -> Unit>()

    var equalizer: Equalizer? = null

    var bassBoost: BassBoost? = null

    var loudnessEnhancer: LoudnessEnhancer? = null

    /**
     * Loads [song] into the player; playback starts once it is prepared. The first call makes the
     * MediaPlayer, starts [PlaybackService] and attaches the enabled audio effects to its session.
     */
    suspend fun prepareSong(song: Song) {
        if (player == null) createPlayer()
        setSongDataSource(song)
        prepareAsyncPlayer()
    }

    private fun createPlayer() {
        // Read first, so that Configs' own first-use init finds no player and the effects below
        // are made once.
        val effects = listOf(Configs.equalizerEnabled, Configs.bassBoostEnabled, Configs.loudnessEnhancerEnabled)
        player = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            setOnPreparedListener {
                isPrepared = true
                scope.launch { play() }
            }
            setOnCompletionListener {
                scope.launch {
                    when {
                        repeatMode == RepeatMode.One -> seekTo(currentIndex)
                        hasNextSong -> next()
                        else -> pause()
                    }
                }
            }
        }
        if (effects[0]) Configs.enableEqualizer()
        if (effects[1]) Configs.enableBassBoost()
        if (effects[2]) Configs.enableLoudnessEnhancer()
        context.startService(Intent(context, PlaybackService::class.java))
    }

    /**
     * Sends the snapshot changes of the new song to observers outside composition (the service's
     * lyric and ticker flows).
     */
    fun updateNowPlayingState() {
        Snapshot.sendApplyNotifications()
    }

    /** Plays a uri from outside the library: not supported yet. */
    suspend fun playSongFromUri(uri: Uri) {
        showUnsupportedSongUri()
    }
}
