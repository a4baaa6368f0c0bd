/*
 * When invoked, removes the folder fixed at construction from MediaStoreManager's extra scan
 * folders.
 */
package com.kyant.vanilla.ui.setup

import com.kyant.vanilla.data.browsable.Folder
import com.kyant.vanilla.data.source.MediaStoreManager

internal class ExtraFolderRemover(val folder: Folder) : () -> Unit {
    override fun invoke() {
        MediaStoreManager.extraScanFolders.remove(folder)
    }
}
