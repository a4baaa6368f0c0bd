// Stand-in for the status-bar lyric API cn.lyric.getter.api (served only from JitPack, which is not
// a registry here). Written from the project's callers only: it broadcasts the lyric line.
package cn.lyric.getter.api.tools

import android.content.Context
import android.content.Intent

object EventTools {
    const val ACTION_LYRIC = "cn.lyric.getter.api.tools.LYRIC"
    const val ACTION_STOP = "cn.lyric.getter.api.tools.STOP"

    /** Broadcasts [lyric] as the current line of [packageName]. */
    fun sendLyric(context: Context, lyric: String, packageName: String) {
        context.sendBroadcast(
            Intent(ACTION_LYRIC).putExtra("lyric", lyric).putExtra("packageName", packageName)
        )
    }

    /** Broadcasts that no lyric is showing any more. */
    fun stopLyric(context: Context) {
        context.sendBroadcast(Intent(ACTION_STOP).putExtra("packageName", context.packageName))
    }

    /** Whether a status-bar hook module is active; none is in this stand-in. */
    fun hasEnable(): Boolean = false
}
