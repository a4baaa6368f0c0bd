/*
 * Suspending helper that passes the chosen speed straight to changePlaybackSpeed.
 */
package com.kyant.vanilla.ui.main.nowplaying

import com.kyant.vanilla.player.VanillaPlayer

internal suspend fun setPlaybackSpeed(value: Float) = VanillaPlayer.changePlaybackSpeed(value)
