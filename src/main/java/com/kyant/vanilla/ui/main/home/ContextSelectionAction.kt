/*
 * Maps classId to a bulk action on the selected songs. Each branch launches its work in the given
 * scope and returns at once, so the list is read when the coroutine runs rather than when invoke
 * is called. Ids 1 and 4 both call deleteSelectedSongs, 3 calls PlayQueue.addSongsAtNext, and 2 or
 * any unlisted id calls addSelectedSongsToQueue.
 */
package com.kyant.vanilla.ui.main.home

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.addSelectedSongsToQueue
import com.kyant.vanilla.ui.main.deleteSelectedSongs
import com.kyant.vanilla.ui.main.song.delete
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContextSelectionAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val selectedSongs: SnapshotStateList<Song>,
    private val classId: Int
) : () -> Unit {
    /**
     * Takes selectedSongs before context, so either argument order compiles; it forwards both
     * unchanged to the primary constructor.
     */
    constructor(
        scope: CoroutineScope,
        selectedSongs: SnapshotStateList<Song>,
        context: Context,
        classId: Int
    ) : this(scope, context, selectedSongs, classId)

    override operator fun invoke() {
        when (classId) {
            0 -> {
                // Deletes every selected song
                scope.launch {
                    for (song in selectedSongs) {
                        // Songs are deleted one at a time in list order, and each call casts the
                        // context to Activity, so this branch needs an Activity context.
                        song.delete(context as Activity)
                    }
                }
            }
            1 -> {
                scope.launch { deleteSelectedSongs(context, selectedSongs) }
            }
            2 -> {
                scope.launch { addSelectedSongsToQueue(context, selectedSongs) }
            }
            3 -> {
                // Queues the selected songs to play next
                scope.launch {
                    PlayQueue.addSongsAtNext(context, selectedSongs)
                }
            }
            4 -> {
                scope.launch { deleteSelectedSongs(context, selectedSongs) }
            }
            else -> {
                scope.launch { addSelectedSongsToQueue(context, selectedSongs) }
            }
        }
    }
}
