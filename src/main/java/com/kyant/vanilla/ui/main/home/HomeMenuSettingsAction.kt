/*
 * Handles a settings menu choice. Value 0 rescans media through MediaStore.refresh and closes the
 * menu. Any other value closes the menu, then starts SettingsActivity from the given context.
 */
package com.kyant.vanilla.ui.main.home

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.kyant.vanilla.SettingsActivity
import com.kyant.vanilla.data.source.MediaStore

private class HomeMenuSettingsAction(
    private val context: Context,
    private val isMenuOpen: MutableState<Boolean>,
    private val value: Int
) : () -> Unit {
    override fun invoke() {
        when (value) {
            0 -> {
                MediaStore.refresh(context)
                isMenuOpen.value = false
            }
            else -> {
                isMenuOpen.value = false
                val applicationContext = context
                context.startActivity(Intent(applicationContext, SettingsActivity::class.java))
            }
        }
    }
}
