/*
 * Draws one row of a lazy list, reading items differently by kind. Kind 0 reads each item as a
 * song id, looks up the library song and adds a button that runs HiddenSongItemAction kind 0 for
 * that id. Kind 1 reads Song objects, and any other kind reads Folder objects shown as a checkbox
 * row. Each callback is remembered per id, index or folder, so recomposition reuses it until that
 * key changes. items must hold the type the kind expects, or the cast at that index throws.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.data.folder.Folder
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.data.source.MediaStore

class HiddenSongsItemContent(
    private val kind: Int,
    private val items: List<Any?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                // Any Number is widened, so an Int 7 and a Long 7 both match song id 7L.
                val songId = (items[index] as Number).toLong()
                // first throws NoSuchElementException when no base song has this id.
                val song = SongLibrary.baseSongs.first { it.id == songId }
                SongItem(
                    song = song,
                    isHidden = true,
                    trailingContent = {
                        val onClick = remember(songId) { HiddenSongItemAction(songId, 0) }
                        IconButton(
                            onClick = { onClick() },
                            content = {
                                Icon(
                                    imageVector = Icons.Outlined.Add,
                                    contentDescription = null
                                )
                            }
                        )
                    }
                )
            }

            1 -> {
                val song = items[index] as Song
                SongItem(
                    song = song,
                    onClick = remember(index) { RememberScrollStateAction(index, 1) },
                    isHidden = true,
                    trailingContent = PlayQueueItemLambda(index),
                )
            }

            else -> {
                val folder = items[index] as Folder
                // Folder membership in the excluded ids sets both the checkbox state and the
                // strike-through below.
                val excluded = if (folder.id in MediaStore.excludedFolderIds) {
                    true
                } else {
                    false
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An excluded folder drops the size suffix: a folder named Music with size 12
                    // reads "Music (12)" when included and a struck-through "Music" when excluded.
                    Text(
                        text = if (excluded) folder.name else "${folder.name} (${folder.size})",
                        modifier = Modifier.weight(weight = 1f),
                        textDecoration = if (excluded) {
                            TextDecoration.LineThrough
                        } else {
                            null
                        },
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Checkbox(
                        checked = excluded,
                        onCheckedChange = remember(folder) { FolderSongsAction(folder, 1) })
                }
            }
        }
    }
}
