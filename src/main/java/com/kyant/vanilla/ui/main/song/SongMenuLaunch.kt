/*
 * A menu click handler that launches a coroutine in the given scope to run one song action chosen
 * by classId: 0 queues the song to play next, 1 appends it to the queue, and any other value
 * deletes it. The secondary constructor takes song before context and fixes classId to 2, so it
 * lands in the delete branch.
 */
package com.kyant.vanilla.ui.main.song

import android.content.Context
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SongMenuLaunch(
    val scope: CoroutineScope,
    val context: Context,
    val song: Song,
    val onDismissRequest: () -> Unit,
    val classId: Int
) : Function0<Unit> {
    // Creates the delete action.
    constructor(
        scope: CoroutineScope,
        song: Song,
        context: Context,
        onDismissRequest: () -> Unit
    ) : this(scope, context, song, onDismissRequest, 2)

    override operator fun invoke() {
        when (classId) {
            0 -> {
                // invoke returns at once, and the action and the later dismissal run inside the
                // coroutine.
                scope.launch {
                    songMenuAddSongAtNext(context, song, onDismissRequest)
                }
            }
            1 -> {
                scope.launch {
                    songMenuAdd(context, song, onDismissRequest)
                }
            }
            else -> {
                scope.launch {
                    songMenuDelete(context, song, onDismissRequest)
                }
            }
        }
    }
}
