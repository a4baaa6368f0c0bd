/*
 * Wraps a Browsable so that onPerform forwards to its suspending play call.
 */
package com.kyant.vanilla.ui.main.home

import com.kyant.vanilla.data.browsable.Browsable

class PlayBrowsable(private val browsable: Browsable) {
    suspend fun onPerform() {
        browsable.play()
    }
}
