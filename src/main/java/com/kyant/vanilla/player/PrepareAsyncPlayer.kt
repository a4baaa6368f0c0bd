package com.kyant.vanilla.player

internal fun prepareAsyncPlayer() {
    // Marked unprepared until the asynchronous preparation completes
    VanillaPlayer.isPrepared = false
    // Returns before preparation ends; a data source must already be set.
    VanillaPlayer.player?.prepareAsync()
}
