package com.kyant.vanilla.ui.m3

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Whether a dialog or page of the main screen is shown. One instance stands for one destination,
 * see MainNavigator.
 */
open class NavState {
    var isVisible by mutableStateOf(false)

    fun show() {
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }
}

/**
 * A destination that is shown with an argument. Hiding keeps the argument, so the content can
 * still be drawn while it animates out.
 */
class NavStateWithArg<T> : NavState() {
    var arg by mutableStateOf<T?>(null)

    fun show(arg: () -> T) {
        this.arg = arg()
        show()
    }
}
