/*
 * Suspending helper that forwards to the shared player's playPause call.
 */
package com.kyant.vanilla.ui.main.nowplaying

import com.kyant.vanilla.player.VanillaPlayer

internal suspend fun playPause() = VanillaPlayer.playPause()
