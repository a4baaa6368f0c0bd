/*
 * Forwards a click to VanillaPlayer.previous() and must run in a coroutine.
 */
package com.kyant.vanilla.ui.main.nowplaying

import com.kyant.vanilla.player.VanillaPlayer

suspend fun previousOnClick() {
    VanillaPlayer.previous()
}
