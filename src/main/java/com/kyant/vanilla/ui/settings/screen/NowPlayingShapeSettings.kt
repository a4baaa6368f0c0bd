/*
 * Makes slider callbacks that write one parameter straight onto the passed shape. Each callback
 * casts that shape to Rounded or Waved. The cast fails when a callback meets a shape of the other
 * kind.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.NowPlayingAlbumArtShape
import com.kyant.vanilla.config.NowPlayingAlbumArtShape.Rounded
import com.kyant.vanilla.config.NowPlayingAlbumArtShape.Waved

// Slider callbacks for the adjustable album art shape parameters; integer values are truncated.
internal fun onRadiusDpChange(shape: NowPlayingAlbumArtShape): (Float) -> Unit = {
    (shape as Rounded).radiusDp = it
}

/**
 * Percentage is truncated, so a slider value of 12.9 stores 12.
 */
internal fun onPercentageChange(shape: NowPlayingAlbumArtShape): (Float) -> Unit = {
    (shape as Rounded).percentage = it.toInt()
}

/**
 * Wave count is truncated too, so 7.99 stores 7 and the count only grows once the slider reaches
 * the next whole number.
 */
internal fun onWaveCountChange(shape: NowPlayingAlbumArtShape): (Float) -> Unit = {
    (shape as Waved).count = it.toInt()
}

internal fun onAmplitudeMultiplierChange(shape: NowPlayingAlbumArtShape): (Float) -> Unit = {
    (shape as Waved).amplitudeMultiplier = it
}
