/*
 * Turns every tap inside the pointer input scope into a call to onAlbumClick, ignoring tap
 * position and other gesture kinds.
 */
package com.kyant.vanilla.ui.main.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectAlbumItemTaps(onAlbumClick: () -> Unit) {
    detectTapGestures(onTap = { onAlbumClick() })
}
