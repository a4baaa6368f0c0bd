/*
 * Lets the user edit a song's lyrics in a full-screen text editor. For each song, the LYRICS tag
 * is read on an IO thread into two states: savedLyrics holds the file's text and lyricsState holds
 * the editor's text, and comparing them decides whether Save is enabled. Remove and Save are each
 * built from the states, the context, the song and one shared result launcher. When the system
 * returns RESULT_OK, the launcher's callback writes on an IO coroutine and then records the
 * written text as saved.
 */
package com.kyant.vanilla.ui.main.song

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.kyant.tag.Metadata
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.kyant.vanilla.R

/**
 * Kept as top-level values so each content slot receives the same lambda instance on every
 * recomposition instead of a new one.
 */
private val backIcon: @Composable (() -> Unit) =
    @Composable {
        androidx.compose.material3.Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }

private val saveButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        androidx.compose.material3.Text(text = stringResource(R.string.edit_lyrics__save))
    }

private val removeButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        androidx.compose.material3.Text(text = stringResource(R.string.edit_lyrics__remove))
    }

private val cancelButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        androidx.compose.material3.Text(text = stringResource(R.string.edit_lyrics__cancel))
    }

/**
 * Edits the lyrics kept in the song file's tags: Save writes the text, Remove empties it and
 * writes that. From Android R the file is written once the system's write request is granted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditLyrics(song: Song, onBackClick: () -> Unit) {
    // Handed to both button actions and to the saver that runs after a granted request.
    val context = LocalContext.current
    // Tied to this composition, so a save launched from the result callback is cancelled if the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // What the file holds, null until read; the editor starts from it.
    val savedLyrics = remember(song) { mutableStateOf<String?>(null) }
    // Holds the editor's text with its cursor and selection. It starts empty and is replaced once
    // the file is read. Both states are keyed on song, so a different song starts from fresh
    // state.
    val lyricsState = remember(song) { mutableStateOf(TextFieldValue()) }
    // Restarts when the song changes, cancelling a read still running for the previous one.
    LaunchedEffect(song) {
        val lyrics = withContext(Dispatchers.IO) {
            // Several LYRICS values are joined one per line. A file with no metadata or no LYRICS
            // field yields an empty string, so savedLyrics is non-null from here on.
            Metadata.getMetadata(song.path)?.fields?.get("LYRICS")?.joinToString("\n").orEmpty()
        }
        savedLyrics.value = lyrics
        // Replacing the whole value puts the cursor at the start and drops anything typed before
        // the read finished.
        lyricsState.value = TextFieldValue(lyrics)
    }
    // The write request's answer: granted, the editor's text is written.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any other result code, such as a denied request, writes nothing.
            scope.launch(Dispatchers.IO) {
                LauncherSaveLyrics(song, lyricsState, context).save()
                // Marks the editor's text as saved. For example, after "la la" is written, Save
                // stays disabled until the text differs from "la la" again.
                savedLyrics.value = lyricsState.value.text
            }
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(song.title) },
                navigationIcon = { IconButton(onClick = onBackClick, content = backIcon) }
            )
        }
    ) { paddingValues ->
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .navigationBarsPadding()
                .imePadding()
        ) {
            // weight(1f) gives the field all the height left above the button row. imePadding on
            // the column keeps that row above the keyboard.
            BasicTextField(
                value = lyricsState.value,
                onValueChange = { lyricsState.value = it },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(24.dp),
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = LocalContentColor.current),
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
            )
            // spacedBy with Alignment.End packs the buttons against the end edge with 8 dp between
            // them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)
            ) {
                // Leaves the same way as the back arrow, without writing anything.
                TextButton(onClick = onBackClick, content = cancelButtonContent)
                // Receives the same launcher as Save, so a request granted from either button ends
                // in the callback above, which writes whatever the editor holds at that moment.
                OutlinedButton(
                    onClick = ClearLyricsAction(lyricsState, context, song, launcher),
                    content = removeButtonContent
                )
                // Enabled once the text differs from what the file holds.
                Button(
                    onClick = SaveLyricsAction(song, context, launcher, lyricsState),
                    enabled = savedLyrics.value != null && lyricsState.value.text != savedLyrics.value,
                    content = saveButtonContent
                )
            }
        }
    }
}
