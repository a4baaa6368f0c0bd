/*
 * Wraps one browsable as a suspend function object that starts its playback; the scope goes
 * unused.
 */
package com.kyant.vanilla.ui.main

import com.kyant.vanilla.data.browsable.Browsable
import kotlinx.coroutines.CoroutineScope

class BrowserSongPlayer(private val browsable: Browsable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        browsable.play()
    }
}
