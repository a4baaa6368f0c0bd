/*
 * Suspending helper that sets the player's playback speed back to 1f.
 */
package com.kyant.vanilla.ui.main.nowplaying

import com.kyant.vanilla.player.VanillaPlayer

internal suspend fun resetPlaybackSpeed() = VanillaPlayer.changePlaybackSpeed(1f)
