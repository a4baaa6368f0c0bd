/*
 * Factory that returns a new mutable Boolean state, starting at false, on each invocation.
 */
package com.kyant.vanilla.ui.setup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object WelcomeFirstRunState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
