/*
 * Factories for fresh Compose state holders used when creating a playlist.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Each call creates a new, independent state that starts with empty text and selection.
 */
val CreatePlaylistTitleState: () -> MutableState<TextFieldValue> = {
    mutableStateOf(TextFieldValue())
}

val CreatePlaylistFlagState: () -> MutableState<Boolean> = {
    mutableStateOf(false)
}
