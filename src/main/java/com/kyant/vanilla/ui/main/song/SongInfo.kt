/*
 * Shows a song's details as a scrolling list under a large app bar that collapses as the list
 * scrolls. Fixed fields are taken straight from the Song and its audio properties and turned into
 * label and value pairs. InfoItem renders each pair as one lazy item. The lyrics are read from the
 * file asynchronously and fill their item once available. The last item's button starts
 * EditLyricsActivity, passing the song's id under the "song_id" extra.
 */
package com.kyant.vanilla.ui.main.song

import android.content.Intent
import android.text.format.Formatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.kyant.tag.Metadata
import com.kyant.vanilla.EditLyricsActivity
import com.kyant.vanilla.data.song.Song
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.kyant.vanilla.R

/**
 * Held as a top-level value so the navigation icon slot gets the same lambda on every
 * recomposition.
 */
private val backIcon: @Composable (() -> Unit) =
    @Composable {
        androidx.compose.material3.Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }

private val editButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        // Has no content description, since the text beside it already names the action.
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Rounded.Edit,
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
        )
        // IconSize and IconSpacing are Material's default size and gap for an icon placed before a
        // button's text.
        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
        androidx.compose.material3.Text(text = stringResource(R.string.song_info__edit))
    }

private val saveButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        androidx.compose.material3.Text(text = stringResource(R.string.song_info__save))
    }

private val secondaryEditButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Rounded.Edit,
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
        )
        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
        androidx.compose.material3.Text(text = stringResource(R.string.song_info__edit))
    }

/**
 * A song's tags and audio properties, each under its label, then its lyrics as the file holds them
 * with the button that edits them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SongInfo(song: Song, onDismissRequest: () -> Unit) {
    val context = LocalContext.current
    // The lyrics are read from the file off the main thread.
    val lyrics by produceState<String?>(null, song) {
        // Restarts when song changes. The value stays null while the read runs and when the file
        // has no metadata or no LYRICS field; otherwise the values are joined one per line.
        value = withContext(Dispatchers.IO) {
            Metadata.getMetadata(song.path)?.fields?.get("LYRICS")?.joinToString("\n")
        }
    }
    // Connected through nestedScroll below: scrolling the list up collapses the large bar, and the
    // bar expands again only when the list returns to its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    // Only status-bar insets are handed to the content, and only the top padding is applied to the
    // list. The list therefore starts below the bar and ends with a fixed 24 dp bottom gap.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            LargeTopAppBar(
                title = { Text(stringResource(R.string.info)) },
                navigationIcon = { IconButton(onClick = onDismissRequest, content = backIcon) },
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = Color.Transparent,
        contentColor = LocalContentColor.current,
        contentWindowInsets = WindowInsets.statusBars
    ) { paddingValues ->
        LazyColumn(contentPadding = PaddingValues(top = paddingValues.calculateTopPadding(), bottom = 24.dp)) {
            val properties = song.audioProperties
            // Listing order is display order. Duration is in milliseconds: 245000 gives 245000 /
            // 60000 = 4 minutes and 245000 / 1000 % 60 = 5 seconds, shown as 4:05. Minutes are not
            // wrapped into hours, so 3725000 shows as 62:05. formatFileSize turns the byte count
            // into a localized size string.
            val fields = listOf(
                R.string.title to song.title,
                R.string.artist to song.artistName,
                R.string.album to song.albumName,
                R.string.album_artist to song.albumArtistName,
                R.string.genre to song.genreName,
                R.string.year to song.date,
                R.string.song_info__track_number to song.trackNumber.toString(),
                R.string.song_info__disc_number to song.discNumber.toString(),
                R.string.song_info__duration to "%d:%02d".format(song.duration / 60000, song.duration / 1000 % 60),
                R.string.song_info__bitrate to "${properties.bitrate} kbps",
                R.string.song_info__sample_rate to "${properties.sampleRate} Hz",
                R.string.song_info__size to Formatter.formatFileSize(context, song.size),
                R.string.modified_time to Song.dateFormat.format(Date(song.lastModified)),
                R.string.song_info__path to song.path
            )
            // Each pair becomes its own item, with the label resource resolved inside that item's
            // composition.
            for ((label, value) in fields) {
                item { InfoItem(stringResource(label), value) }
            }
            item {
                // Shown empty both while the read is running and when the file has no lyrics.
                InfoItem(stringResource(R.string.lyrics), lyrics.orEmpty())
            }
            // Only the song's id crosses to EditLyricsActivity, under the "song_id" extra; the
            // lyrics shown here are not passed along.
            item {
                FilledTonalButton(
                    onClick = {
                        context.startActivity(Intent(context, EditLyricsActivity::class.java).putExtra("song_id", song.id))
                    },
                    modifier = Modifier.padding(horizontal = 24.dp),
                    content = editButtonContent
                )
            }
        }
    }
}

/**
 * Renders one labelled entry: the label in the primary color and label style, with the value 4 dp
 * below it in body style.
 */
@Composable
private fun InfoItem(label: String, value: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(label, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
        Text(value, style = MaterialTheme.typography.bodyLarge)
    }
}
