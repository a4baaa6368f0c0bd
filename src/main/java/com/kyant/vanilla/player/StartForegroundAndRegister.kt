package com.kyant.vanilla.player

fun startForegroundAndRegister(service: PlaybackService) {
    try {
        // Any exception is swallowed. The receiver is registered first, so it is registered even
        // if startForeground throws.
        service.registerReceiver(service.noisyAudioStreamReceiver, service.intentFilter)
        service.startForeground(service.notificationId, service.notification())
    } catch (_: Exception) {
    }
}
