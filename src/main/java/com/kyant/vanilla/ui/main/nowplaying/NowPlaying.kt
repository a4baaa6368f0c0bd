/*
 * Draws the expanded now-playing screen, sizing and placing the album art from the available space
 * and the orientation. A custom Layout holds the scaled art box and the controls. The top bar, the
 * middle page and the song info sit in a column or row drawn over them. A saveable screen state
 * picks the middle page, and the top bar buttons and the mini lyrics bar change it. The progress
 * bar shows a pending seek target in place of the player's position while one is set, and the
 * album art spins from a frame loop that adds elapsed time times speed.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.QueueMusic
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.Lyrics
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.util.lerp
import com.kyant.vanilla.R
import com.kyant.vanilla.asyncimage.AsyncImage
import com.kyant.vanilla.config.NowPlayingAlbumArtShape
import com.kyant.vanilla.config.NowPlayingAlbumArtSpin
import com.kyant.vanilla.config.NowPlayingLyricsViewStyle
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.main.MainNavigator
import com.kyant.vanilla.ui.main.component.SongAlbumArtToImage
import androidx.compose.animation.core.withInfiniteAnimationFrameMillis

/**
 * The expanded now-playing screen. The album art and the controls are laid out by
 * [NowPlayingMeasurePolicy], so the art moves from the bar's place to its own as [progress] goes
 * from 0 to 1; the rest rises and fades in with [NowPlayingGraphicsLayer]. The top bar switches
 * the middle between the album art, the lyrics and the play queue, and opens the player settings.
 *
 * @param expanded whether the screen is fully shown; the album art spins only then.
 */
@Composable
fun NowPlaying(
    song: Song,
    expanded: Boolean,
    onCollapse: () -> Unit,
    isPortrait: Boolean,
    isPhoneInLandscape: Boolean,
    progress: () -> Float = { 1f }
) {
    // rememberSaveable keeps the chosen page across configuration changes; it starts on the album
    // art page.
    var screen by rememberSaveable { mutableStateOf(NowPlayingScreen.NowPlaying) }
    val lyricsViewVisible = NowPlayingLyricsViewStyle.current != NowPlayingLyricsViewStyle.Hidden
    // When the lyrics setting is Hidden, the lyrics toggle is gone, so a saved Lyrics page falls
    // back to the album art; the write happens during composition and triggers a recomposition
    // with the new value.
    if (!lyricsViewVisible && screen == NowPlayingScreen.Lyrics) screen = NowPlayingScreen.NowPlaying

    BoxWithConstraints(Modifier.fillMaxSize().systemBarsPadding()) {
        val topBarHeight = 56.dp
        val controlsHeight = 72.dp
        // title, progress bar and, in portrait, the mini lyrics bar
        val infoHeight = if (isPortrait) 176.dp else 120.dp
        val artSize: Dp
        val artOffset: DpOffset
        if (isPortrait) {
            // The band is the height left between the top bar and the info plus controls; for
            // example, 800dp high gives 800 - 56 - 176 - 72 = 496dp.
            val band = maxHeight - topBarHeight - infoHeight - controlsHeight
            // The art fits the band with 16dp spare and the width with 24dp each side: at 400dp
            // wide that is min(352, 480) = 352dp, centred at x = 24dp and y = 56 + (496 - 352) / 2
            // = 128dp. The 48dp floor keeps the size positive on short screens and keeps the start
            // scale at no more than 1.
            artSize = min(maxWidth - 48.dp, band - 16.dp).coerceAtLeast(48.dp)
            artOffset = DpOffset((maxWidth - artSize) / 2, topBarHeight + (band - artSize) / 2)
        } else {
            // Landscape gives the art the left half: at 900 by 400dp this is min(402, 296) =
            // 296dp, at x = 24dp and y = (400 - 72 - 296) / 2 = 16dp.
            artSize = min(maxWidth / 2 - 48.dp, maxHeight - controlsHeight - 32.dp).coerceAtLeast(48.dp)
            artOffset = DpOffset(24.dp, (maxHeight - controlsHeight - artSize) / 2)
        }
        // In portrait, the lyrics and queue pages take the art's place, so the art is dropped
        // there; in landscape those pages sit in the right half, so the art stays.
        val artVisible = !isPortrait || screen == NowPlayingScreen.NowPlaying

        // The children go in a fixed order, the art box first and then the controls; the measure
        // policy is rebuilt only when the art offset or the progress lambda changes.
        Layout(
            content = {
                Box(
                    Modifier
                        .size(artSize)
                        .graphicsLayer {
                            // From the bar's 48dp to the full size
                            val scale = lerp(48.dp / artSize, 1f, progress())
                            scaleX = scale
                            scaleY = scale
                            // Scaling from the top-left corner keeps that corner where the layout
                            // placed the box, instead of shrinking towards its centre.
                            transformOrigin = TransformOrigin(0f, 0f)
                        }
                ) {
                    // The box is still measured and scaled when the art is hidden, so the layout
                    // always gets both children.
                    if (artVisible) {
                        AlbumArt(song, expanded, Modifier.fillMaxSize())
                    }
                }
                Controls(Modifier.fillMaxWidth().height(controlsHeight))
            },
            measurePolicy = remember(artOffset, progress) { NowPlayingMeasurePolicy(artOffset, progress) }
        )

        // maxHeight.value passes the height as a number of dp, not pixels.
        val rest = Modifier.graphicsLayer(NowPlayingGraphicsLayer(maxHeight.value, isPortrait, progress))
        // The page gets a weighted modifier from its caller, so it fills whatever height the top
        // bar and the info leave.
        val page: @Composable (Modifier) -> Unit = { modifier ->
            when (screen) {
                NowPlayingScreen.Lyrics -> BoxWithConstraints(modifier) { Lyrics(Modifier.fillMaxSize()) }
                NowPlayingScreen.Queue -> Box(modifier) { PlayQueue() }
                else -> {
                    // Large landscape screens show the lyrics beside the album art.
                    if (!isPortrait && !isPhoneInLandscape && lyricsViewVisible) {
                        BoxWithConstraints(modifier) { Lyrics(Modifier.fillMaxSize()) }
                    } else {
                        // An empty spacer still takes the weighted height, which keeps the info at
                        // the bottom and leaves the art drawn by the layout visible through this
                        // gap.
                        Spacer(modifier)
                    }
                }
            }
        }
        // In landscape, the left half stays empty for the art, matching the 24dp offset and the
        // half-width cap used when sizing it.
        val halfWidth = maxWidth / 2
        if (isPortrait) {
            // Bottom padding equal to controlsHeight matches the height subtracted for the
            // controls when the art was sized, so this column ends above them.
            Column(rest.fillMaxSize().padding(bottom = controlsHeight)) {
                TopBar(onCollapse, screen, { screen = it }, lyricsViewVisible)
                page(Modifier.fillMaxWidth().weight(1f))
                // The mini lyrics line shows only on the album art page, and tapping it switches
                // to the full lyrics page.
                Info(song, Modifier.height(infoHeight), miniLyrics = lyricsViewVisible && screen == NowPlayingScreen.NowPlaying) {
                    screen = NowPlayingScreen.Lyrics
                }
            }
        } else {
            Row(rest.fillMaxSize().padding(bottom = controlsHeight)) {
                Spacer(Modifier.width(halfWidth))
                Column(Modifier.weight(1f)) {
                    TopBar(onCollapse, screen, { screen = it }, lyricsViewVisible)
                    page(Modifier.fillMaxWidth().weight(1f))
                    // Landscape never shows the mini lyrics, so its click does nothing.
                    Info(song, Modifier.height(infoHeight), miniLyrics = false) {}
                }
            }
        }
    }
}

/**
 * Shows collapse on the left and, on the right, the page toggles and the settings button.
 */
@Composable
private fun TopBar(
    onCollapse: () -> Unit,
    screen: NowPlayingScreen,
    onScreenChange: (NowPlayingScreen) -> Unit,
    lyricsViewVisible: Boolean
) {
    Row(
        Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onCollapse) {
            Icon(Icons.Rounded.KeyboardArrowDown, stringResource(R.string.collapse))
        }
        Spacer(Modifier.weight(1f))
        // A second tap on a page's button goes back to the album art.
        val toggle = { target: NowPlayingScreen ->
            onScreenChange(if (screen == target) NowPlayingScreen.NowPlaying else target)
        }
        // Together with the fallback in NowPlaying, hiding this button means the screen cannot
        // stay on Lyrics while the setting is Hidden.
        if (lyricsViewVisible) {
            IconToggleButton(screen == NowPlayingScreen.Lyrics, { toggle(NowPlayingScreen.Lyrics) }) {
                Icon(Icons.Rounded.Lyrics, stringResource(R.string.lyrics))
            }
        }
        // The queue toggle is always shown, whatever the lyrics setting.
        IconToggleButton(screen == NowPlayingScreen.Queue, { toggle(NowPlayingScreen.Queue) }) {
            Icon(Icons.AutoMirrored.Rounded.QueueMusic, stringResource(R.string.play_queue))
        }
        // Settings open as a dialog through MainNavigator and leave the current page unchanged.
        IconButton(onClick = { MainNavigator.playerSettingsDialog.show() }) {
            Icon(Icons.Rounded.Tune, stringResource(R.string.player_settings))
        }
    }
}

/**
 * Title and artist, the current lyric line when [miniLyrics], then the progress bar.
 */
@Composable
private fun Info(song: Song, modifier: Modifier, miniLyrics: Boolean, onLyricsClick: () -> Unit) {
    // Bottom arrangement packs the texts and the bar against the bottom of the fixed-height area,
    // so any spare height gathers above the title.
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.Bottom) {
        Text(
            text = song.title,
            modifier = Modifier.padding(horizontal = 24.dp),
            style = MaterialTheme.typography.titleLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = song.mainArtist.name,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (miniLyrics) {
            MiniLyricsBar(song, onLyricsClick, Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
        }
        // The duration is read in milliseconds, the unit formatTime expects.
        ProgressBar(song.duration, Modifier.padding(top = 8.dp))
    }
}

/**
 * The seekable progress bar in the configured style, with the position and the duration below.
 */
@Composable
private fun ProgressBar(duration: Long, modifier: Modifier = Modifier) {
    val scope = rememberCoroutineScope()
    // A non-null value overrides the player's position for display; null means the player's own
    // position is shown.
    val targetPosition = remember { mutableStateOf<Long?>(null) }
    // derivedStateOf recomputes only when the states it reads change, and both the bar and the
    // time label read this one value, so they always agree.
    val displayedPosition = remember { derivedStateOf { targetPosition.value ?: VanillaPlayer.currentPosition } }
    Column(modifier.fillMaxWidth()) {
        BoxWithConstraints(Modifier.fillMaxWidth().height(24.dp).padding(horizontal = 16.dp)) {
            // The scope comes from rememberCoroutineScope here, so coroutines launched with it are
            // cancelled when this progress bar leaves the composition.
            ProgressBarContent(duration, targetPosition, displayedPosition, scope)
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Text(formatTime(displayedPosition.value), style = MaterialTheme.typography.labelMedium)
            Spacer(Modifier.weight(1f))
            Text(formatTime(duration), style = MaterialTheme.typography.labelMedium)
        }
    }
}

private fun formatTime(millis: Long): String {
    // Whole seconds are truncated, and minutes do not wrap into hours: 125400 ms gives 125 s,
    // shown as "2:05", and 3725000 ms shows as "62:05".
    val seconds = millis / 1000
    return "%d:%02d".format(seconds / 60, seconds % 60)
}

/**
 * The album art in the configured shape; with the spin setting on, it turns at the set speed (in
 * degrees per second, negative turns the other way) while playing and [spinning].
 */
@Composable
private fun AlbumArt(song: Song, spinning: Boolean, modifier: Modifier = Modifier) {
    val spin = NowPlayingAlbumArtSpin.current
    // The angle is remembered outside the effect, so after a pause or a speed change the art
    // resumes from where it stopped instead of snapping back to 0.
    val rotation = remember { mutableFloatStateOf(0f) }
    // All three must hold; since isPlaying() is read during composition, the art only starts or
    // stops turning when this composable recomposes.
    val turning = spinning && spin is NowPlayingAlbumArtSpin.Spin && VanillaPlayer.isPlaying()
    val speed = (spin as? NowPlayingAlbumArtSpin.Spin)?.speed ?: 0f
    // Keying on turning and speed cancels the running loop and starts a fresh one whenever either
    // changes; with turning false, the effect ends at once and the art stays still.
    LaunchedEffect(turning, speed) {
        if (turning) {
            // The first frame's time becomes the baseline, so the first step counts only the time
            // since the loop began.
            var last = withInfiniteAnimationFrameMillis { it }
            while (true) {
                withInfiniteAnimationFrameMillis { now ->
                    rotation.floatValue = (rotation.floatValue + (now - last) * speed / 1000f) % 360f
                    last = now
                }
            }
        }
    }
    // The rotation layer comes before the clip and the background, so the shape and its
    // placeholder colour turn together with the image.
    AsyncImage(
        song,
        SongAlbumArtToImage,
        "now-playing-art-large-${song.id}",
        null,
        modifier = modifier
            .graphicsLayer { rotationZ = rotation.floatValue }
            .clip(NowPlayingAlbumArtShape.current.baseShape)
            // shows while the art loads, and for songs without one
            .background(MaterialTheme.colorScheme.surfaceVariant)
    )
}
