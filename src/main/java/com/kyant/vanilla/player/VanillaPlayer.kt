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
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The one player of the app: a MediaPlayer over [com.kyant.vanilla.data.playlist.PlayQueue], with
 * its state held as snapshot state so the UI and [PlaybackService] follow it.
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

    suspend fun play() {
        // Ignored until prepared, so the playing flag and callbacks stay untouched.
        if (!isPrepared) return
        playing = true
        withContext(Dispatchers.Default) {
            player?.start()
        }
        onDiscontinuity.forEach { it() }
        onPlay.forEach { it() }
        // Cancel any earlier polling job so only one loop updates currentPosition.
        updatePositionJob?.cancel()
        // Poll the playback position while playing
        updatePositionJob = scope.launch {
            while (isPlaying()) {
                currentPosition = player?.currentPosition?.toLong() ?: 0L
                delay(100)
            }
        }
    }

    suspend fun pause() {
        playing = false
        withContext(Dispatchers.Default) {
            player?.pause()
        }
        onDiscontinuity.forEach { it() }
        onPause.forEach { it() }
        // Stops the position-polling loop that play() launched.
        updatePositionJob?.cancel()
    }

    suspend fun stop() {
        playing = false
        withContext(Dispatchers.Default) {
            player?.stop()
        }
        // Listeners run only after the player stop on the background dispatcher completes.
        onDiscontinuity.forEach { it() }
        onPause.forEach { it() }
        updatePositionJob?.cancel()
    }

    suspend fun playPause() {
        // Toggles on isPlaying(); play() still does nothing while unprepared.
        if (isPlaying()) pause() else play()
    }

    suspend fun next() {
        if (!hasNextSong) return
        // Repeat all wraps past the last index to 0; otherwise hasNextSong keeps the increment in
        // range.
        when (repeatMode) {
            RepeatMode.All -> {
                currentIndex = if (currentIndex < PlayQueue.queue.lastIndex) currentIndex + 1 else 0
                seekTo(currentIndex)
            }
            RepeatMode.None, RepeatMode.One -> {
                currentIndex += 1
                seekTo(currentIndex)
            }
        }
        onDiscontinuity.forEach { it() }
    }

    suspend fun previous(player: VanillaPlayer = VanillaPlayer) {
        // This guard keeps the decrements below from running when no earlier song exists.
        if (!player.hasPreviousSong) return
        when (player.repeatMode) {
            RepeatMode.None -> {
                player.currentIndex -= 1
                player.seekTo(player.currentIndex)
                player.onDiscontinuity.forEach { it() }
            }

            RepeatMode.All -> {
                if (player.currentIndex > 0) {
                    player.currentIndex -= 1
                } else {
                    // Wraps from first to last; with five queued songs, index 0 becomes 4.
                    player.currentIndex = PlayQueue.queue.lastIndex
                }
                player.seekTo(player.currentIndex)
                player.onDiscontinuity.forEach { it() }
            }

            RepeatMode.One -> {
                player.currentIndex -= 1
                player.seekTo(player.currentIndex)
                player.onDiscontinuity.forEach { it() }
            }
        }
    }

    suspend fun seekTo(targetIndex: Int) {
        VanillaPlayer.currentIndex = targetIndex
        VanillaPlayer.currentPosition = 0L

        VanillaPlayer.updatePositionJob?.cancel()

        withContext(context = Dispatchers.Default) {
            resetPlayerForSeek()
        }
        // Reset must finish before the new source is set; setSource runs on Main.
        withContext(context = Dispatchers.Main) {
            VanillaPlayer.setSource(targetIndex)
        }

        VanillaPlayer.onDiscontinuity.forEach { it() }
    }

    suspend fun seekToWithoutPlay(targetIndex: Int) {
        VanillaPlayer.currentIndex = targetIndex
        VanillaPlayer.currentPosition = 0L

        VanillaPlayer.updatePositionJob?.cancel()

        withContext(context = Dispatchers.Default) {
            // Unlike seekToIndex, no new source is set, so the player stays idle.
            resetPlayerWithoutPlay()
        }

        VanillaPlayer.onDiscontinuity.forEach { it() }
    }

    suspend fun seekTo(targetPosition: Long) {
        // Listeners see the new position before the player itself seeks.
        VanillaPlayer.currentPosition = targetPosition
        VanillaPlayer.onDiscontinuity.forEach { it() }
        seekPlayerTo(targetPosition)
    }

    suspend fun changePlaybackSpeed(speed: Float) {
        // playbackSpeed is stored first, so it survives even when the player rejects the params.
        playbackSpeed = speed
        onDiscontinuity.forEach { it() }
        player?.let {
            try {
                it.playbackParams = it.playbackParams.setSpeed(speed)
            } catch (_: IllegalStateException) {
                // The player may not be in a state that accepts playback params
            }
        }
    }

    suspend fun startTimer() {
        timerEnabled = true
        // Counts whole minutes only: 150000 ms gives 2 minutes, and the remainder is dropped.
        val minutes = (timer / 60_000L).toInt()
        repeat(minutes) {
            delay(60_000L)
            // Turned off meanwhile: stop without pausing.
            if (!timerEnabled) return
            timer -= 60_000L
        }
        timerEnabled = false
        pause()
    }

    /**
     * currentIndex is looked up in baseQueue; an out-of-range index gives null, not an exception.
     */
    val nowPlaying: Song?
        get() = PlayQueue.baseQueue.map { Song.fromId(it) }.getOrNull(currentIndex)

    val hasNowPlaying: Boolean
        get() = nowPlaying != null

    val hasNextSong: Boolean
        get() = when (repeatMode) {
            RepeatMode.None, RepeatMode.One -> currentIndex < PlayQueue.queue.lastIndex
            // Repeat all wraps around, so a next song always exists.
            RepeatMode.All -> true
        }

    val hasPreviousSong: Boolean
        get() = when (repeatMode) {
            RepeatMode.None, RepeatMode.One -> currentIndex > 0
            RepeatMode.All -> true
        }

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
            // Inside apply, the player's own start/pause/seekTo would shadow these, hence the
            // explicit receiver.
            setOnPreparedListener {
                isPrepared = true
                scope.launch { VanillaPlayer.play() }
            }
            // Repeat one plays the song again; otherwise the next song, or a pause after the last.
            setOnCompletionListener {
                scope.launch {
                    when {
                        repeatMode == RepeatMode.One -> VanillaPlayer.seekTo(currentIndex)
                        hasNextSong -> VanillaPlayer.next()
                        else -> VanillaPlayer.pause()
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
