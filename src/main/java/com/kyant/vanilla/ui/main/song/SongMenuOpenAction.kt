/*
 * A menu action that closes the menu and then opens a screen for the song. classId 0 starts
 * BrowserActivity with a SongSelf that wraps the song's id. Any other value starts
 * SongInfoActivity with the id in the song_id extra.
 */
package com.kyant.vanilla.ui.main.song

import android.content.Context
import android.content.Intent
import com.kyant.vanilla.BrowserActivity
import com.kyant.vanilla.SongInfoActivity
import com.kyant.vanilla.data.browsable.SongSelf
import com.kyant.vanilla.data.song.Song

class SongMenuOpenAction(
    val onDismissRequest: () -> Unit,
    val context: Context,
    val song: Song,
    val classId: Int
) : Function0<Unit> {
    override operator fun invoke() {
        when (classId) {
            0 -> {
                onDismissRequest()
                context.startActivity(Intent(context, BrowserActivity::class.java).apply {
                    // putExtra accepts this value only if SongSelf is Parcelable or Serializable.
                    putExtra("browsable", SongSelf(listOf(song.id)))
                })
            }
            else -> {
                onDismissRequest()
                context.startActivity(Intent(context, SongInfoActivity::class.java).apply {
                    putExtra("song_id", song.id)
                })
            }
        }
    }
}
