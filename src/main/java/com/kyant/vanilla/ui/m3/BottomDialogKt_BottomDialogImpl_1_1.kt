/*
 * Pointer-input handler that calls state.hide() for every tap that detectTapGestures reports in
 * the scope it is attached to.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class `BottomDialogKt$BottomDialogImpl$1$1`(
    private val state: NavState
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = { state.hide() }
        )
    }
}
