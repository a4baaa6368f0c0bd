/*
 * Makes a pointer input block react to single taps by calling handle on the given message, and
 * suspends while it listens for taps.
 */
package com.kyant.vanilla.ui.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.kyant.vanilla.data.Message

suspend fun PointerInputScope.detectMessageTaps(message: Message): Unit = detectTapGestures(
    onTap = { message.handle() },
)
