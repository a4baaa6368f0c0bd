/*
 * Rounds a requested playback speed to tenths and applies it asynchronously.
 */
package com.kyant.vanilla.ui.main.nowplaying

import com.kyant.vanilla.player.VanillaPlayer
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * For example, 1.26 becomes 13, then 1.3.
 */
internal val onSpeedChange: (Float) -> Unit = { value ->
    VanillaPlayer.scope.launch { setPlaybackSpeed((value * 10f).roundToInt() / 10f) }
}
