/*
 * Opens the settings screen, waits 300 ms, then calls onDismiss; being suspend, it must run in a
 * coroutine.
 */
package com.kyant.vanilla.ui.main.home2

import android.content.Context
import android.content.Intent
import com.kyant.vanilla.SettingsActivity
import kotlinx.coroutines.delay

suspend fun openSettings(context: Context, onDismiss: () -> Unit) {
    context.startActivity(Intent(context, SettingsActivity::class.java))
    delay(300)
    onDismiss()
}
