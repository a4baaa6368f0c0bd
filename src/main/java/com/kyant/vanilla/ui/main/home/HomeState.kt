package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

/**
 * Whether the home is drawn under the now-playing panel; saved across recreation.
 */
class HomeState(isHomeVisible: Boolean = true) {
    var isHomeVisible by mutableStateOf(isHomeVisible)

    companion object {
        val Saver = Saver<HomeState, Boolean>(
            save = { it.isHomeVisible },
            restore = { HomeState(it) }
        )
    }
}
