/*
 * Suspending wrapper that asks the given FocusRequester to take focus.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.ui.focus.FocusRequester

suspend fun requestCreatePlaylistFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
