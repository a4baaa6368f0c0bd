/*
 * Leaves the foreground with the notification detached, then unregisters the receiver; any
 * exception silently skips the remaining steps.
 */
package com.kyant.vanilla.player

import android.app.Service

fun stopForegroundAndUnregister(service: PlaybackService) {
    try {
        service.stopForeground(Service.STOP_FOREGROUND_DETACH)
        service.unregisterReceiver(service.noisyAudioStreamReceiver)
    } catch (_: Exception) {
    }
}
