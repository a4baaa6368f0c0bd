/*
 * Puts a song into the shared PlayQueue.baseQueue, either right after the current song (kind 0) or
 * at the end (any other kind). When it moves a song, it keeps VanillaPlayer.currentIndex on the
 * song that was playing. Each branch of the when yields a message string. The let below toasts
 * that message and then pops the back stack.
 */
package com.kyant.vanilla.ui.main.songs

import android.content.Context

import androidx.navigation.NavHostController

import com.kyant.vanilla.data.playable.PlayQueue
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.player.VanillaPlayer

import kotlin.math.max
import kotlin.math.min

import score.Score

class AddSongAction(private val context: Context, private val song: Song, private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                PlayQueue.baseQueue.apply {
                    // A song that is already queued is moved instead of added again. If it is the
                    // song now playing, it stays where it is.
                    if (contains(song.id)) {
                        indexOf(song.id).let { index ->
                            if (index != VanillaPlayer.currentIndex) {
                                // The slot after the current song once the song is taken out,
                                // capped at the end. In a queue of 4 with current 2, a song after
                                // it goes to 3, one before it to 2; current 3 also gives 3.
                                val to = (VanillaPlayer.currentIndex + if (index < VanillaPlayer.currentIndex) 0 else 1).coerceAtMost(lastIndex)
                                // When index equals to, the song already sits in the next slot, so
                                // no move is needed. For example, with current 2 and the song at
                                // 3, to is 3.
                                if (index != to && index in indices && to in indices) {
                                    add(to, removeAt(index))
                                    // The current index only needs adjusting when the moved range
                                    // covers it. Queue [a,b,c,d] with current 2: moving a from 0
                                    // to 2 gives [b,c,a,d], c drops to 1, and a then plays next.
                                    // Moving d from 3 to 2 with current 1 leaves current alone.
                                    if (max(index, to) >= VanillaPlayer.currentIndex
                                        && min(index, to) <= VanillaPlayer.currentIndex
                                    ) {
                                        if (index == VanillaPlayer.currentIndex) {
                                            VanillaPlayer.currentIndex = to
                                        } else if (index < to) {
                                            VanillaPlayer.currentIndex = (VanillaPlayer.currentIndex - 1).coerceAtLeast(0)
                                        } else {
                                            VanillaPlayer.currentIndex = (VanillaPlayer.currentIndex + 1).coerceAtMost(lastIndex)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // This inserts after the current song, or appends when current is past the
                        // end. With 3 songs and current 1, to is 2. With current 5, the current is
                        // capped at 2, so to is 3.
                        val to = (VanillaPlayer.currentIndex.coerceAtMost(lastIndex) + 1)
                        add(to, song.id)
                        // to is 0 only when the capped current is -1, as with an empty queue,
                        // where lastIndex is -1. The player then seeks to 0, where the new song
                        // now is.
                        if (to == 0) {
                            VanillaPlayer.seekTo(0)
                        }
                    }
                }
                "Added to next play"
            }

            else -> {
                // Appending refuses duplicates and reports that the song is already queued
                // instead.
                PlayQueue.baseQueue.run {
                    if (contains(song.id)) {
                        "Already in queue"
                    } else {
                        add(song.id)
                        // A size of 1 after the add means the queue was empty before it.
                        if (size == 1) {
                            VanillaPlayer.seekTo(0)
                        }
                        "Added to queue"
                    }
                }
            }
        }.let {
            // The toast shows whichever message the chosen branch produced. popBackStack then
            // closes the screen that opened this action.
            Score.toast(context, it)
            navController.popBackStack()
        }
    }
}
