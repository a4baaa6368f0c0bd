/*
 * Click action that adds its item to MediaStore.exclusions when classId is 0 and removes it for
 * any other classId.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.data.MediaStore

private class ScanOptionsExclusion(
    private val classId: Int,
    private val item: String
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                MediaStore.exclusions += item
            }

            else -> {
                MediaStore.exclusions -= item
            }
        }
    }
}
