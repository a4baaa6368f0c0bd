/*
 * Returns a new, empty TextFieldValue state on every call, as a no-argument function object.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.mutableStateOf

internal object HomeQueryDefault : Function0<MutableState<TextFieldValue>> {
    override fun invoke() = mutableStateOf(TextFieldValue())
}
