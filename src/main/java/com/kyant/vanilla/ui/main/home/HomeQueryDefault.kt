package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import utils.ColorUtils

/**
 * Factory for a fresh query state, starting empty so the empty-query hints show.
 */
private object HomeQueryDefault : Function0<MutableState<TextFieldValue>> {
    override fun invoke() = ColorUtils.mutableStateOf(TextFieldValue())
}
