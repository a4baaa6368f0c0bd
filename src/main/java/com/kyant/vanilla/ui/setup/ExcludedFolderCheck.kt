/*
 * Reports, as a no-argument function, whether the folder's path is among MediaStore's excluded
 * folders.
 */
package com.kyant.vanilla.ui.setup

import com.kyant.vanilla.data.browsable.Folder
import com.kyant.vanilla.data.source.MediaStore

internal class ExcludedFolderCheck(val folder: Folder) : () -> Boolean {
    override fun invoke(): Boolean =
        folder.path in MediaStore.excludedFolders
}
