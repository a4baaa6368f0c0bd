package com.kyant.vanilla.ui.main.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes taps without acting on them.
internal suspend fun PointerInputScope.detectActionBarTaps() {
    // Never returns on its own; it keeps handling gestures until the pointer input is cancelled.
    detectTapGestures()
}
