/*
 * Forwards a seek to the given time to VanillaPlayer.
 */
package com.kyant.vanilla.ui.main.nowplaying

import com.kyant.vanilla.player.VanillaPlayer

suspend fun seekPlayerPosition(time: Long) {
    VanillaPlayer.seekTo(time)
}
