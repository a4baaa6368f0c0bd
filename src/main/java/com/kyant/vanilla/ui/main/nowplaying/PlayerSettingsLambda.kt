/*
 * Indexed table of setting actions and state factories for the player screen: slots 0–2 act on the
 * shared player, and slots 3–5 build new state holders. Each slot returns Any, so callers depend
 * on slot order.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.player.RepeatMode
import com.kyant.vanilla.player.VanillaPlayer
import kotlinx.coroutines.launch

internal val PlayerSettingsLambda = arrayOf<() -> Any>(
    {
        // Cycle through the repeat modes by their declaration order
        VanillaPlayer.repeatMode = when (VanillaPlayer.repeatMode) {
            RepeatMode.None -> RepeatMode.All
            RepeatMode.All -> RepeatMode.One
            RepeatMode.One -> RepeatMode.None
        }
        Unit
    },
    {
        // Slot 2 launches startTimer on the player's own scope, so the caller does not suspend.
        VanillaPlayer.timerEnabled = false
        Unit
    },
    { VanillaPlayer.scope.launch { VanillaPlayer.startTimer() } },
    { mutableStateOf(false) },
    { Animatable(if (Configs.autoExpand) 1f else 0f) },
    { mutableStateOf(false) },
)
