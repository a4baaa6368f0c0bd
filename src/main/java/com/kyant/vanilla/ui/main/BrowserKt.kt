package com.kyant.vanilla.ui.main

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.playlist.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Browser(
    browsable: Browsable,
    onDismissRequest: () -> Unit
) {
    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // The large bar collapses as the list scrolls up and only expands again at the top; the
    // Scaffold's nestedScroll below feeds it the scroll deltas.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            LargeTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onDismissRequest) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = Color.Transparent,
        contentColor = LocalContentColor.current,
        contentWindowInsets = WindowInsets.statusBars
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Selection mode survives configuration changes, but the selected items are only
            // remembered, so they do not survive recreation.
            val selectionMode = rememberSaveable { mutableStateOf(false) }
            val selectedItems = remember { SnapshotStateList<Any>() }

            // Leaving selection mode drops the current selection
            LaunchedEffect(selectionMode.value) {
                // Also runs on first composition with false, which clears an already-empty list.
                if (!selectionMode.value) {
                    selectedItems.clear()
                }
            }
            // Enabled only in selection mode, so Back first leaves selection and otherwise falls
            // through to outer handlers.
            BackHandler(enabled = selectionMode.value) {
                selectionMode.value = false
            }

            // The 72dp bottom padding equals the 56dp floating button plus its 16dp margin, so the
            // last row stays reachable.
            LazyColumn(
                contentPadding = PaddingValues(bottom = 72.dp)
            ) {
            }

            AnimatedVisibility(
                visible = selectionMode.value,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .navigationBarsPadding()
                    .padding(16.dp)
            ) {
                // Same exit path as Back; the effect above then clears the selection.
                FloatingActionButton(onClick = { selectionMode.value = false }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
fun LazyListScope.playlistHeader(
    playlist: MutableState<Playlist>,
    expanded: MutableState<Boolean>,
    scope: CoroutineScope
) {
    // The header stays pinned at the top while its section scrolls.
    stickyHeader {
        // The song count is passed twice: once to pick the plural form, once as the format
        // argument, e.g. 1 gives the singular text.
        ActionBar(
            pluralStringResource(
                R.plurals.number_of_songs,
                playlist.value.songCount,
                playlist.value.songCount
            )
        ) {
            // Toggles the shared expanded state; the button is filled with the primary color while
            // expanded.
            Surface(
                onClick = { expanded.value = !expanded.value },
                modifier = Modifier.size(32.dp),
                shape = CircleShape,
                color = if (expanded.value) MaterialTheme.colorScheme.primary else Color.Transparent,
                contentColor = if (expanded.value) MaterialTheme.colorScheme.onPrimary else LocalContentColor.current
            ) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
            Surface(
                onClick = { scope.launch { } },
                modifier = Modifier.size(32.dp),
                shape = CircleShape,
                color = Color.Transparent,
                contentColor = LocalContentColor.current
            ) {
                Icon(Icons.Default.PlayArrow, contentDescription = null)
            }
        }
    }
}
