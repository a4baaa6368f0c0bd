package com.kyant.vanilla.ui.main.song

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddToQueue
import androidx.compose.material.icons.outlined.QueuePlayNext
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.DeleteForever
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.playlist.PlaylistLibrary
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.data.source.MediaStore as LibraryMediaStore
import com.kyant.vanilla.toast
import com.kyant.vanilla.ui.main.MenuItem
import com.kyant.vanilla.ui.main.component.SongListItem
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The song's menu as a bottom sheet: the song's row (which browses the song's page), then the queue
 * and playlist actions, then hide, delete and info.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Song.SongMenu(onDismissRequest: () -> Unit) {
    val song = this
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            SongListItem(song = song, onClick = SongMenuOpenAction(onDismissRequest, context, song, 0))
            MenuGroup {
                MenuItem(
                    SongMenuLaunch(scope, context, song, onDismissRequest, 0),
                    Icons.Outlined.QueuePlayNext,
                    stringResource(R.string.play_at_next)
                )
                MenuItem(
                    SongMenuLaunch(scope, context, song, onDismissRequest, 1),
                    Icons.Outlined.AddToQueue,
                    stringResource(R.string.play_at_end)
                )
                MenuItem(
                    { SongMenuItemAction(onDismissRequest, 0, song)() },
                    Icons.Rounded.Add,
                    stringResource(R.string.add_to_playlist)
                )
            }
            MenuGroup {
                MenuItem(
                    { scope.launch { songMenuHide(song, onDismissRequest) } },
                    Icons.Rounded.VisibilityOff,
                    stringResource(R.string.hide)
                )
                MenuItem(
                    SongMenuLaunch(scope, song, context, onDismissRequest),
                    Icons.Rounded.DeleteForever,
                    stringResource(R.string.delete)
                )
                MenuItem(
                    SongMenuOpenAction(onDismissRequest, context, song, 1),
                    Icons.Rounded.Info,
                    stringResource(R.string.info)
                )
            }
        }
    }
}

@Composable
private fun MenuGroup(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(SmoothRoundedCornerShape.shape24),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        content = content
    )
}

/**
 * Hides the song from the library lists (it stays on disk and under the hidden songs setting) and
 * takes it out of the play queue.
 */
suspend fun Song.hide() {
    LibraryMediaStore.excludedSongs.add(id)
    PlayQueue.removeSong(this)
}

/**
 * Deletes the song's file: from Android R through the system's delete request, whose result comes
 * back to the activity's result registry; below R the file is deleted directly. Once the file is
 * gone the song leaves the queue, the library and every playlist.
 */
suspend fun Song.delete(activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val uri = Uri.parse(uriString)
        val pendingIntent = MediaStore.createDeleteRequest(activity.contentResolver, listOf(uri))
        if (!activity.requestIntentSender(IntentSenderRequest.Builder(pendingIntent.intentSender).build())) {
            return
        }
        // Granted: the removal through the media store now succeeds (or the file is already gone).
        activity.contentResolver.delete(uri, null, null)
    } else if (!File(path).delete()) {
        activity.toast("Failed")
        return
    }
    PlayQueue.removeSong(this)
    SongLibrary.baseSongs.remove(this)
    PlaylistLibrary.removeSongFromAllPlaylists(this)
    activity.toast("Deleted")
}

/**
 * Launches the request through the activity's result registry and returns whether it was granted.
 */
internal suspend fun Activity.requestIntentSender(request: IntentSenderRequest): Boolean =
    suspendCancellableCoroutine { continuation ->
        var launcher: ActivityResultLauncher<IntentSenderRequest>? = null
        launcher = (this as ComponentActivity).activityResultRegistry.register(
            "intent_sender_${System.nanoTime()}",
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            launcher?.unregister()
            continuation.resume(result.resultCode == Activity.RESULT_OK)
        }
        continuation.invokeOnCancellation { launcher.unregister() }
        launcher.launch(request)
    }

/**
 * Songs found through the media store have a content URI of it; songs of extra scan folders have
 * a document URI, which no write request covers.
 */
internal fun Song.isMediaUri(): Boolean = Uri.parse(uriString).authority == MediaStore.AUTHORITY
