/*
 * Starts deleting a song from its menu. If the song is playing, the player first advances past it.
 * On Android R and later, a MediaStore delete request asks the user to confirm, and deleteLauncher
 * launches it. On older versions, DeleteSongAction runs directly on an IO coroutine.
 */
package com.kyant.vanilla.ui.main.songs

import android.content.Context
import android.os.Build
import android.provider.MediaStore

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.navigation.NavHostController

import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.player.VanillaPlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SongDeleteRequestAction(
    private val deleteLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val context: Context,
    private val song: Song,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Advancing first keeps playback off the song that is about to be deleted.
        if (VanillaPlayer.nowPlaying == song) {
            VanillaPlayer.next()
        }
        // From R on, MediaStore.createDeleteRequest shows a system confirmation dialog. Its result
        // goes to the callback that was given when the launcher was created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val pendingIntent =
                MediaStore.createDeleteRequest(context.contentResolver, listOf(
                    song.uri
                ))
            val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent.intentSender).build()
            deleteLauncher.launch(intentSenderRequest)
        } else {
            // The delete call is a suspend function and does content resolver work, so it runs on
            // Dispatchers.IO.
            CoroutineScope(Dispatchers.IO).launch {
                context.delete(song, navController)
            }
        }
    }
}

/**
 * Extension that runs DeleteSongAction with this context as the receiver.
 */
private suspend fun Context.delete(
    song: Song,
    navController: NavHostController
) {
    DeleteSongAction(this, song, navController).run()
}
