/*
 * Builds the home screen's menu. It shows one chip per Homepage, followed by rows for the play
 * queue, refresh and settings. Chips and the play-queue row go through HomepageMenuAction with
 * onSelect, onDismiss and the page's ordinal, and onSelect writes HomeConfig.currentPage. The
 * chips compare against that same value to decide which one is selected. homepageLabels and
 * homepageIcons are looked up by Homepage ordinal, so both must keep the enum's order and length.
 * A page added to Homepage without an entry in each list makes the lookup throw
 * IndexOutOfBoundsException.
 */
package com.kyant.vanilla.ui.main.home2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Album
import androidx.compose.material.icons.outlined.Celebration
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.LibraryMusic
import androidx.compose.material.icons.outlined.MusicNote
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.QueueMusic
import androidx.compose.material.icons.outlined.RecordVoiceOver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.config.HomeConfig
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.ui.main.home.ChipSelectedContent
import com.kyant.vanilla.ui.main.home.HomepageMenuAction
import kotlinx.coroutines.launch

/**
 * Labels of the pages, in Homepage order (the ids HomepageMenuAction takes).
 */
internal val homepageLabels = listOf(
    R.string.home__playlists,
    R.string.home__play_queue,
    R.string.home__songs,
    R.string.home__albums,
    R.string.home__artists,
    R.string.home__album_artists,
    R.string.home__genres,
    R.string.home__folders
)

/**
 * Icons for the pages, parallel to homepageLabels and in Homepage order.
 */
private val homepageIcons = listOf(
    Icons.Outlined.LibraryMusic,
    Icons.Outlined.QueueMusic,
    Icons.Outlined.MusicNote,
    Icons.Outlined.Album,
    Icons.Outlined.Person,
    Icons.Outlined.RecordVoiceOver,
    Icons.Outlined.Celebration,
    Icons.Outlined.Folder
)

/**
 * The page chips, then the play queue, refresh and settings rows. Each entry closes the menu.
 */
@Composable
fun Menu(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Scope tied to this composition; a coroutine started here is cancelled once Menu leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Pages are stored as the Homepage itself, while HomepageMenuAction receives only its ordinal.
    val onSelect: (Homepage) -> Unit = { HomeConfig.currentPage = it }
    Column(Modifier.fillMaxWidth()) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // entries come in declaration order, and ordinal indexes both lists: Albums has
            // ordinal 3, so it gets home__albums and the Album icon.
            Homepage.entries.forEach { page ->
                ChipSelectedContent(
                    selected = HomeConfig.currentPage == page,
                    onClick = HomepageMenuAction(onSelect, onDismiss, page.ordinal),
                    label = stringResource(homepageLabels[page.ordinal]),
                    icon = homepageIcons[page.ordinal],
                    modifier = Modifier
                )
            }
        }
        // Uses the same action as the PlayQueue chip (ordinal 1), so this row selects that page
        // and closes the menu just as the chip does.
        Box(Modifier.clickable(onClick = HomepageMenuAction(onSelect, onDismiss, Homepage.PlayQueue.ordinal))) {
            MenuEntries.playQueueEntry()
        }
        Box(
            Modifier.clickable {
                // The refresh is started and the menu closes in the same click, without waiting
                // for the refresh.
                MediaStore.refresh(context)
                onDismiss()
            }
        ) {
            MenuEntries.refreshEntry()
        }
        // openSettings is called inside a coroutine launched from the menu's own scope, and it is
        // given onDismiss.
        Box(Modifier.clickable { coroutineScope.launch { openSettings(context, onDismiss) } }) {
            MenuEntries.settingsEntry()
        }
    }
}
