/*
 * Requests audio focus from the AudioManager using a prebuilt AudioFocusRequest; available only on
 * API 26 or later.
 */
package com.kyant.vanilla.player

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
fun requestAudioFocus(
    audioManager: AudioManager,
    focusRequest: AudioFocusRequest
) {
    audioManager.requestAudioFocus(focusRequest)
}
