package com.kyant.vanilla.ui.main.nowplaying

import com.kyant.vanilla.player.VanillaPlayer
import kotlin.math.roundToInt

/**
 * Rounds to one decimal before applying, so 1.26 becomes 13 / 10 = 1.3.
 */
private val onSpeedChange: (Float) -> Unit = { value ->
    VanillaPlayer.setSpeed((value * 10f).roundToInt() / 10f)
}
