package com.kyant.vanilla

import android.content.Intent
import com.kyant.vanilla.data.permission.PermissionManager
import com.kyant.vanilla.data.source.MediaStoreManager
import com.kyant.vanilla.ui.m3.NavState
import com.kyant.vanilla.ui.m3.NavStateWithArg
import java.io.Serializable

// Bound method reference; classId selects which receiver method is called.
class BoundMethodReference(private val classId: Int, private val receiver: Any?) : Function0<Unit>,
    Serializable {
    /**
     * Each id expects one receiver type, and a mismatch throws ClassCastException. Any id outside
     * 0 and 3 to 12 takes the else branch. Serializing this object also requires the receiver to be
     * serializable.
     */
    override fun invoke() {
        when (classId) {
            0 -> (receiver as BrowserActivity).finish()
            3 -> (receiver as EditLyricsActivity).finish()
            4 -> (receiver as SongInfoActivity).finish()
            5, 7 -> (receiver as NavStateWithArg<*>).hide()
            6, 8 -> (receiver as NavState).hide()
            9, 10, 11 -> (receiver as NavState).isVisible = true
            12 -> {
                val manager = receiver as PermissionManager
                // Entries with a null permission are dropped, and the launch still runs if none
                // remain.
                manager.permissionLauncher.launch(
                    manager.requiredPermissions.mapNotNull { it.permission }.toTypedArray()
                )
            }
            else -> {
                val manager = receiver as MediaStoreManager
                manager.mediaStoreLauncher.launch(
                    Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).data
                )
            }
        }
    }
}
