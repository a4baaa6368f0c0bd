/*
 * Draws one browsable entry in one of three layouts, chosen by an integer class id. Id 0 gives a
 * full-width row with a type icon and the entry's name. Id 1 gives a padded row with a small note
 * icon and the song count. Any other id wraps that same count row in a capsule tinted with the
 * primary-container colours. It only reads the Browsable's type, name and songs, and keeps no
 * state of its own.
 */
package com.kyant.vanilla.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Album
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.browsable.BrowsableType

@Composable
fun BrowserItemContent(browsable: Browsable, classId: Int) {
    // Nothing checks the range of classId, so every value other than 0 and 1 falls to the capsule
    // layout; for example, 2 and -1 both draw the pill.
    when (classId) {
        0 -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has a null content description because the name text beside it already
                // says what the entry is.
                Icon(
                    when (browsable.type) {
                        BrowsableType.Songs -> Icons.Rounded.MusicNote
                        BrowsableType.Album -> Icons.Rounded.Album
                        BrowsableType.Artist -> Icons.Rounded.Person
                    },
                    contentDescription = null
                )
                Text(browsable.name)
            }
        }
        // This row matches the one inside the capsule branch but has no surface around it, so keep
        // their padding and sizes in step when changing either one.
        1 -> {
            Row(
                modifier = Modifier.padding(start = 8.dp, end = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Rounded.MusicNote,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                // The count is the size of the songs list as plain digits; for example, 12 songs
                // show as "12" and an empty list shows "0".
                Text(
                    browsable.songs.size.toString(),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
        else -> {
            // A fixed 32 dp height with CircleShape makes a capsule, since the corners round fully
            // across the height, and contentColor tints the nested icon and text.
            Surface(
                modifier = Modifier.height(32.dp),
                shape = CircleShape,
                color = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer
            ) {
                Row(
                    modifier = Modifier.padding(start = 8.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Rounded.MusicNote,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    Text(
                        browsable.songs.size.toString(),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}
