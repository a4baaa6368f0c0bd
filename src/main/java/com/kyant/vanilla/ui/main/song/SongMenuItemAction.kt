/*
 * A zero-argument menu action chosen by classId. Value 0 closes the menu and opens the
 * add-to-playlist dialog for the song. Any other value starts an ACTION_VIEW activity for a URI
 * string. Both branches return Unit.
 */
package com.kyant.vanilla.ui.main.song

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.MainNavigator

// Each classId selects a separate action; the two captured values change meaning per action.
@Suppress("UNCHECKED_CAST")
class SongMenuItemAction(
    val onDismissRequest: Any,
    val classId: Int,
    val song: Any
) : Function0<Any> {
    override operator fun invoke(): Any {
        // For any classId other than 0, onDismissRequest must be a Context and song a String, or
        // the casts throw ClassCastException.
        when (classId) {
            0 -> {
                (onDismissRequest as () -> Unit).invoke()
                // The dialog gets a lambda that yields a one-song list.
                MainNavigator.addToPlaylistDialog.show { listOf(song as Song) }
                return Unit
            }
            else -> {
                (onDismissRequest as Context).startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(song as String)
                ))
                return Unit
            }
        }
    }
}
