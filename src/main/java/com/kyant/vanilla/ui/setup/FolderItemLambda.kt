package com.kyant.vanilla.ui.setup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.kyant.vanilla.data.browsable.Folder
import kotlin.jvm.internal.Lambda

class FolderItemLambda(
    private val folder: Folder,
    private val classId: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // classId picks the field shown: 0 renders the folder name, and any other value renders
        // its path.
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
