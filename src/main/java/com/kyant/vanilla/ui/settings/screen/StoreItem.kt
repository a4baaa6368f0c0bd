/*
 * Renders one row of a lazy list, with classId choosing how an element of items is cast and drawn:
 * an app entry, a song, or an exclusion string. Content takes the caller's LazyItemScope so the
 * song row can apply animateItemPlacement. Exclusion rows wrap their string in a
 * ScanOptionsExclusion, so a click adds it to MediaStore.exclusions for classId 2 and removes it
 * for any higher classId.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.songs.SongClickAction

private class StoreItem(private val classId: Int, val items: List<*>) {
    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        when (classId) {
            0 -> {
                // Destructuring reads the first three Strings of the inner list, so an inner list
                // with fewer than three elements throws IndexOutOfBoundsException.
                val (appName, appVersion, packageName) = items[index] as List<String>
                SettingItem(
                    name = "$appName ($appVersion)",
                    description = packageName
                )
            }

            1 -> {
                val song = items[index] as Song
                SongItem(
                    song = song,
                    modifier = with(scope) {
                        Modifier.clickable(
                            onClick = SongClickAction(song)
                        ).animateItemPlacement()
                    }
                )
            }

            2 -> {
                val exclusion = items[index] as String
                SettingItem(
                    name = exclusion,
                    onClick = remember(exclusion) {
                        ScanOptionsExclusion(
                            classId = 0,
                            item = exclusion
                        )
                    }
                )
            }

            else -> {
                val exclusion = items[index] as String
                SettingItem(
                    name = exclusion,
                    onClick = remember(exclusion) {
                        ScanOptionsExclusion(
                            classId = 1,
                            item = exclusion
                        )
                    }
                )
            }
        }
    }
}
