/*
 * Measure policy for the now-playing layout. It fills the maximum constraints, then places the
 * first child (album art) at a point interpolated by progress. That point starts 24 dp from the
 * left and 64 dp above the bottom, and ends at albumArtTargetOffset. An optional second child, the
 * playback controls, always sits 72 dp above the bottom. Its graphics layer comes from
 * SheetContentHostLayer, using the same progress. Progress is read during placement, so it must be
 * read again on each layout pass.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.kyant.vanilla.navigation.SheetContentHostLayer

/**
 * @param albumArtTargetOffset The position of the album art when [progress] reaches 1
 */
internal class NowPlayingMeasurePolicy(
    private val albumArtTargetOffset: DpOffset,
    private val progress: () -> Float
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = layout(constraints.maxWidth, constraints.maxHeight) {
        // start position of album art
        val albumArtStartOffset = DpOffset(
            x = 24.dp,
            y = constraints.maxHeight.toDp() - 64.dp
        )
        // For example, a max height of 800 dp, a target of (0, 100 dp) and progress 0.5 give (12
        // dp, 418 dp).
        val albumArtOffset = lerp(albumArtStartOffset, albumArtTargetOffset, progress())

        // At least one child is required, or indexing throws. Both children get the full
        // constraints, not loosened ones.
        measurables[0].measure(constraints).placeRelative(
            IntOffset(albumArtOffset.x.roundToPx(), albumArtOffset.y.roundToPx())
        )
        // Children after the second are never measured or placed.
        measurables.getOrNull(1)?.let { overviewPlaybackControlMeasurable ->
            // position of controls
            val overviewPlaybackControlOffset = DpOffset(
                x = 0.dp,
                y = constraints.maxHeight.toDp() - 72.dp
            )

            overviewPlaybackControlMeasurable.measure(constraints).placeRelativeWithLayer(
                IntOffset(
                    x = overviewPlaybackControlOffset.x.roundToPx(),
                    y = overviewPlaybackControlOffset.y.roundToPx()
                ),
                layerBlock = SheetContentHostLayer(progress, 2)
            )
        }
    }
}
