/*
 * Draws the now-playing progress bar inside a BoxWithConstraints. A zero-height Slider takes drag
 * input: each change writes the dragged position into targetPosition, and on release
 * SeekFinishedAction seeks there and then clears it. In the Waved style a Canvas also draws a
 * sine-wave line up to a progress fraction and a vertical marker at that point. The wave's
 * amplitude animates to 2dp only while playing with no drag pending, and its phase then scrolls
 * continuously. Otherwise only the Slider is shown.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.config.NowPlayingProgressBarStyle
import com.kyant.vanilla.player.VanillaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlin.math.PI
import kotlin.math.sin

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BoxWithConstraintsScope.ProgressBarContent(
    duration: Long,
    targetPosition: MutableState<Long?>,
    displayedPosition: State<Long>,
    scope: CoroutineScope
) {
    if (NowPlayingProgressBarStyle.current == NowPlayingProgressBarStyle.Waved) {
        // The Slider has zero height and no thumb, so it only handles input here; the Canvas below
        // does the visible drawing.
        Slider(
            displayedPosition.value.toFloat(),
            onValueChange = { targetPosition.value = it.toLong() },
            modifier = Modifier.height(0.dp),
            valueRange = 0f..duration.toFloat(),
            onValueChangeFinished = remember(scope, targetPosition) { SeekFinishedAction(scope, targetPosition) },
            colors = SliderDefaults.colors(
                activeTrackColor = MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp)
            ),
            thumb = {},
        )

        // The remembered Slider action is reused across recompositions. derivedStateOf
        // re-evaluates when state read inside it changes, and the result is used as a 0..1
        // fraction of the canvas width.
        val lyricsProgress by remember(duration) { derivedStateOf { LyricsPlayerSeek(duration, targetPosition)() as Float } }
        // A non-null targetPosition means a drag or seek is still pending, which flattens the
        // wave.
        val isLive = targetPosition.value == null && VanillaPlayer.isPlaying()
        val lineAmplitude by animateDpAsState(if (isLive) 2.dp else 0.dp)
        val lineAmplitudePx = with(LocalDensity.current) { lineAmplitude.toPx() }
        val maxWidth = constraints.maxWidth
        // maxWidth is in pixels, so the width holds 12 wavelengths. For example, 1200 px gives 100
        // px and waveFactor ≈ 0.0628 rad/px.
        val wavelength = remember(maxWidth) { maxWidth / 12f }
        val waveFactor = remember(wavelength) { 2f * PI.toFloat() / wavelength }
        // The phase sweeps -2π..2π linearly every 5000 ms, shifting the wave by two periods per
        // loop. It stays animated until the amplitude has fully reached 0dp.
        val phase = if (lineAmplitude != 0.dp) {
            rememberInfiniteTransition().animateFloat(
                -1f,
                1f,
                infiniteRepeatable(tween(5000, easing = LinearEasing))
            ).value * 2f * PI.toFloat()
        } else {
            0f
        }
        // One point of the sine wave per horizontal pixel
        val offsets = remember(lineAmplitudePx, waveFactor, phase) {
            List(maxWidth + 1) { y ->
                val x = y.toFloat()
                Offset(x, sin(waveFactor * x + phase) * lineAmplitudePx + (constraints.maxHeight / 2).toFloat())
            }
        }
        val primary = MaterialTheme.colorScheme.primary
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp)
        ) {
            // For example, a width of 1000 px at fraction 0.25 gives x = 250. That takes offsets
            // 0..249, since each index equals its pixel x.
            val lyricsProgressWidth = this.size.width * lyricsProgress
            val x = (this.size.width * lyricsProgress).toInt()
            drawPoints(
                points = offsets.take(x),
                pointMode = PointMode.Polygon,
                color = primary,
                strokeWidth = 3.dp.toPx(),
                cap = StrokeCap.Round,
            )
            // The marker extends 6dp above and below the canvas bounds.
            drawLine(
                color = primary,
                start = Offset(lyricsProgressWidth, -6.dp.toPx()),
                end = Offset(
                    lyricsProgressWidth,
                    this.size.height + 6.dp.toPx()
                ),
                strokeWidth = 4.dp.toPx(),
                cap = StrokeCap.Round,
            )
        }
    } else {
        // The plain style seeks the same way but uses default colors and draws nothing extra.
        Slider(
            displayedPosition.value.toFloat(),
            onValueChange = { targetPosition.value = it.toLong() },
            modifier = Modifier.height(0.dp),
            valueRange = 0f..duration.toFloat(),
            onValueChangeFinished = remember(scope, targetPosition) { SeekFinishedAction(scope, targetPosition) },
            thumb = {},
        )
    }
}
