/*
 * Each call returns a new mutable state holding an empty TextFieldValue, so callers never share
 * one title state.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

object NewPlaylistTitleInitializer : Function0<MutableState<TextFieldValue>> {
	override fun invoke(): MutableState<TextFieldValue> {
		return mutableStateOf(value = TextFieldValue())
	}
}
