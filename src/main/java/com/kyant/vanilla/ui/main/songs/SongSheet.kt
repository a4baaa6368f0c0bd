/*
 * Compose bottom-sheet content for a song, chosen by kind. Kinds 0 and 2 wrap kinds 3 and 1 in an
 * onSurface-colored Surface. Kind 1 is a playlist picker: a new-playlist entry, then one row for
 * each playlist. Any other kind is the song menu. It has three rounded groups whose items hand off
 * to AddSongAction, SongMenuAction and SongDeleteRequestAction, most of which pop the sheet once
 * they finish.
 */
package com.kyant.vanilla.ui.main.songs

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddToQueue
import androidx.compose.material.icons.outlined.QueuePlayNext
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleKt
import androidx.navigation.NavHostController
import androidx.navigation.`Navigator$navigate$1`
import androidx.tracing.Trace

import com.kyant.vanilla.R
import com.kyant.vanilla.data.playlist.PlaylistLibrary
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.`BrowserKt$Browser$1$1$2$1`

import kotlin.ResultKt

import score.Score

import utils.MathUtils

class SongSheet(
    private val song: Song,
    private val navController: NavHostController,
    private val kind: Int
) {
    /**
     * Content takes no parameters and reads only the constructor fields. That is why the wrapping
     * kinds nest a new SongSheet with a different kind.
     */
    @Composable
    fun Content() {
        // 0 and 2 wrap the song actions sheet (3) and the playlist picker (1) in a surface
        when (kind) {
            // The Surface sets the content color so that nested text and icons use onSurface.
            0 -> Surface(contentColor = MaterialTheme.colorScheme.onSurface) {
                SongSheet(song, navController, 3).Content()
            }

            // navigationBarsPadding keeps the last rows above the system navigation bar.
            1 -> Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Trace.BottomSheetHandle(this, currentComposer, 6)
                // The same song header heads both the playlist picker and the song menu.
                Trace.SongItem(song, null, null, false, true, null, currentComposer, 24584, 46)
                // Each group is clipped to a smooth 24-unit corner shape, so its items read as one
                // rounded block with 2 dp gaps.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .clip(ResultKt.SmoothRoundedCornerShape_0680j_4(24f)),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    MathUtils.MenuItem(
                        `BrowserKt$Browser$1$1$2$1`(navController, 3)

                        , MathUtils.getAdd(), Score.stringResource(R.string.new_playlist, currentComposer), null, currentComposer, 0, 8
                    )
                }
                Column {
                    // PlaylistLibrary.playlists is read during composition. Each row gets its own
                    // callback, built from that playlist, the song and the navController.
                    for (playlist in PlaylistLibrary.playlists) {
                        BundleKt.PlaylistItem(
                            playlist, `SongsKt$Songs$1$5$1$1$2`(playlist, song, navController, 5),
                            null, null, currentComposer, 8, 12
                        )
                    }
                }
            }

            2 -> Surface(contentColor = MaterialTheme.colorScheme.onSurface) {
                SongSheet(song, navController, 1).Content()
            }

            else -> Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Trace.BottomSheetHandle(this, currentComposer, 6)
                Trace.SongItem(song, null, null, false, true, null, currentComposer, 24584, 46)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .clip(ResultKt.SmoothRoundedCornerShape_0680j_4(24f)),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // The context comes from LocalContext during composition, because the actions
                    // need it later for toasts and the content resolver.
                    val context = LocalContext.current
                    // Kind 0 inserts the song right after the current one, or moves it there.
                    MathUtils.MenuItem(
                        AddSongAction(context, song, navController, 0)

                        , Icons.Outlined.QueuePlayNext, Score.stringResource(R.string.play_at_next, currentComposer), null, currentComposer, 0, 8
                    )
                    // Kind 1 appends the song to the end of the queue, unless it is already
                    // queued.
                    MathUtils.MenuItem(
                        AddSongAction(context, song, navController, 1)

                        , Icons.Outlined.AddToQueue, Score.stringResource(R.string.play_at_end, currentComposer), null, currentComposer, 0, 8
                    )
                    // Menu kind 0 pops this sheet, then opens add_song_to_playlist for the song.
                    MathUtils.MenuItem(SongMenuAction(song, navController, 0)

                        , MathUtils.getAdd(), Score.stringResource(R.string.add_to_playlist, currentComposer), null, currentComposer, 0, 8
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .clip(ResultKt.SmoothRoundedCornerShape_0680j_4(24f)),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // Kinds 5 and 6 pop the sheet, then open the album or artist route. Both fail
                    // if the song has no album or main artist.
                    MathUtils.MenuItem(SongMenuAction(song, navController, 5)

                        , BundleKt.getAlbum(), Score.stringResource(R.string.view_album, currentComposer), null, currentComposer, 0, 8
                    )
                    MathUtils.MenuItem(SongMenuAction(song, navController, 6)

                        , ResultKt.getPerson(), Score.stringResource(R.string.view_artist, currentComposer), null, currentComposer, 0, 8
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .clip(ResultKt.SmoothRoundedCornerShape_0680j_4(24f)),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // Kind 7 hides the song from the library and the queue, then closes the sheet.
                    MathUtils.MenuItem(SongMenuAction(song, navController, 7)

                        , Trace.getVisibilityOff(), Score.stringResource(R.string.hide, currentComposer), null, currentComposer, 0, 8
                    )
                    val context = LocalContext.current
                    // The launcher is registered during composition, so it exists before any
                    // click. SongDeleteRequestAction launches the system delete dialog with it.
                    // The result goes to a callback built from the song, navController and
                    // context.
                    val deleteLauncher = MathUtils.rememberLauncherForActivityResult(
                        ActivityResultContracts.StartIntentSenderForResult(),
                        `Navigator$navigate$1`(song, navController, context, 19),
                        currentComposer
                    )
                    // On R and later this opens the confirmation dialog. On older versions it
                    // deletes at once.
                    MathUtils.MenuItem(SongDeleteRequestAction(deleteLauncher, context, song, navController)

                        , Trace.getDeleteForever(), Score.stringResource(R.string.delete, currentComposer), null, currentComposer, 0, 8
                    )
                    // Kind 8 pops the sheet, then opens song_info for the song.
                    MathUtils.MenuItem(SongMenuAction(song, navController, 8)

                        , ResultKt.getInfo(), Score.stringResource(R.string.info, currentComposer), null, currentComposer, 0, 8
                    )
                }
            }
        }
    }
}
