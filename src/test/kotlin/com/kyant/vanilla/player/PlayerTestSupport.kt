package com.kyant.vanilla.player

import android.app.Application
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.Looper
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Robolectric's MediaPlayer has no playback params; this keeps the speed it is given. */
@Implements(MediaPlayer::class)
class ShadowMediaPlayerWithParams : ShadowMediaPlayer() {
    private var params = PlaybackParams().setSpeed(1f)

    @Implementation
    fun getPlaybackParams(): PlaybackParams = params

    @Implementation
    fun setPlaybackParams(params: PlaybackParams) {
        this.params = params
    }
}

val app: Application get() = RuntimeEnvironment.getApplication()

/** Three songs of 10 min in the library, each uri known to Robolectric's MediaPlayer. */
val songs: List<Song> by lazy {
    (1L..3L).map {
        Song.Unknown.copy(id = it, title = "Song $it", path = "/music/$it.mp3", uriString = "content://media/external/audio/media/$it", duration = 600_000L)
    }
}

/** The library songs known to the MediaPlayer, then a stopped player with an empty queue. */
fun setUpPlayer() {
    songs.forEach {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(it.uriString)), ShadowMediaPlayer.MediaInfo(600_000, 0))
    }
    SongLibrary.updateBaseLibrary(songs.asSequence())
    with(VanillaPlayer) {
        listOf(onPlay, onPause, onDiscontinuity, onNowPlayingChanged).forEach { it.clear() }
        runOnMain { PlayQueue.clearPlaylist() }
        player?.release()
        player = null
        isPrepared = false
        repeatMode = RepeatMode.None
        shuffleEnabled = false
        playbackSpeed = 1f
    }
}

/** Runs [block] on the player's scope and waits for it. */
fun runOnMain(block: suspend () -> Unit) {
    var done = false
    VanillaPlayer.scope.launch { block(); done = true }
    idleUntil { done }
}

/** Idles the main looper until [condition] holds (the player also works on background threads). */
fun idleUntil(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(5)
    }
    error("timed out")
}

/** Waits until the player plays [song]: its source loaded and started. */
fun playsSong(song: Song) = idleUntil {
    val player = shadowOf(VanillaPlayer.player ?: return@idleUntil false)
    VanillaPlayer.isPlaying() && VanillaPlayer.nowPlaying == song && player.state == ShadowMediaPlayer.State.STARTED &&
        player.dataSource == DataSource.toDataSource(app, Uri.parse(song.uriString))
}

fun playQueue(initial: Song) {
    runOnMain { PlayQueue.playSongs(songs, initial) }
    playsSong(initial)
}
