/*
 * A function object that returns a folder's id, typed as Any.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.data.folder.Folder

object FolderIdMapper : (Folder) -> Any {
    override fun invoke(folder: Folder): Any = folder.id
}
