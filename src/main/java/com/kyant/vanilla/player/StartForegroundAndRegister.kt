package com.kyant.vanilla.player

fun startForegroundAndRegister(service: PlaybackService) {
    try {
        // Any exception is swallowed. If startForeground throws, the receiver is never registered.
        service.startForeground(service.notificationId, service.notification())
        service.registerReceiver(service.noisyAudioStreamReceiver, service.intentFilter)
    } catch (_: Exception) {
    }
}
