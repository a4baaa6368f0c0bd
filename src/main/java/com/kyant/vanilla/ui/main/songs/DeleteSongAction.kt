/*
 * Deletes the song's file through its content URI. It then removes the song from PlayQueue and
 * from SongLibrary.baseSongs, so neither keeps a reference to it. Last, it pops the back stack and
 * toasts "Deleted".
 */
package com.kyant.vanilla.ui.main.songs

import android.content.Context

import androidx.navigation.NavHostController

import com.kyant.vanilla.data.playable.PlayQueue
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongLibrary

import score.Score

class DeleteSongAction(
    private val context: Context,
    private val song: Song,
    private val navController: NavHostController
) {
    suspend fun run() {
        context.contentResolver.delete(song.uri, null, null)
        PlayQueue.removeSong(song)
        SongLibrary.baseSongs.remove(song)
        navController.popBackStack()
        Score.toast(context, "Deleted")
    }
}
