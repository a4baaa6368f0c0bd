/*
 * Pauses VanillaPlayer when the system broadcasts that audio is becoming noisy, for example when
 * headphones are unplugged. The pause runs on a main-dispatcher scope shared by every receiver
 * instance.
 */
package com.kyant.vanilla.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BecomingNoisyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            scope.launch {
                VanillaPlayer.pause()
            }
        }
    }

    companion object {
        val scope = CoroutineScope(Dispatchers.Main)
    }
}
