/*
 * Creates a new Compose state that starts as false each time it is invoked.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object HomeIsMenuOpenDefault : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
