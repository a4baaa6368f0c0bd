/*
 * Lists the song sort orders and keeps the chosen one in persisted state, saved by enum name,
 * restored with valueOf and defaulting to ModifiedTimeDesc.
 */
package com.kyant.vanilla.data.song

import com.kyant.datasaver.DataSaver
import com.kyant.datasaver.MutableSaveableState

enum class SongSort {
    ModifiedTime,
    ModifiedTimeDesc,
    Title,
    TitleDesc,
    Album,
    Artist,
    AlbumArtist,
    Genre,
    Year,
    Folder;

    companion object {
        private val sortDelegate = MutableSaveableState(
            DataSaver({ sort: SongSort -> sort.name }, { name: String -> SongSort.valueOf(name) }),
            ModifiedTimeDesc
        )
        var sort: SongSort by sortDelegate
    }
}
