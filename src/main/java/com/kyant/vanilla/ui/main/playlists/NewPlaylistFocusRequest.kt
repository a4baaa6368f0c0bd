/*
 * Suspend function object that moves focus to the given requester; its scope argument is never
 * used.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

class NewPlaylistFocusRequest(
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		focusRequester.requestFocus()
	}
}
