package com.kyant.vanilla.player

suspend fun VanillaPlayer.playPause() {
    // Toggles on isPlaying(); play() still does nothing while unprepared.
    if (isPlaying()) pause() else play()
}
