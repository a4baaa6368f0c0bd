/*
 * Releases audio focus held under the given AudioFocusRequest, which must be the same request used
 * to gain it; needs API 26 or later.
 */
package com.kyant.vanilla.player

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
fun abandonAudioFocus(
    audioManager: AudioManager,
    focusRequest: AudioFocusRequest
) {
    audioManager.abandonAudioFocusRequest(focusRequest)
}
