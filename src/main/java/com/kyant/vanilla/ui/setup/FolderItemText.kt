/*
 * Renders a folder as a composable Text: classId 0 shows the folder's name, and every other
 * classId shows its path instead.
 */
package com.kyant.vanilla.ui.setup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.kyant.vanilla.data.browsable.Folder

class FolderItemText(
    private val folder: Folder,
    private val classId: Int
) {
    val content: @Composable () -> Unit = {
        when (classId) {
            0 -> {
                Text(text = folder.name)
            }
            else -> {
                Text(text = folder.path)
            }
        }
    }
}
