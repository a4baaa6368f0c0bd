/*
 * Maps one argument to a result chosen by classId: a song's id, the label "Song", null, 160 or an
 * Int. Casts run first, so a wrong argument type throws even when the result ignores it.
 */
package com.kyant.vanilla.ui.main

import com.kyant.vanilla.data.song.Song

// Several small lambdas share this class; classId picks which one runs.
internal class BrowserSongLambda(private val classId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (classId) {
            0 -> (value as Song).id
            1 -> {
                value as Song
                "Song"
            }
            2 -> null
            3 -> null
            4 -> null
            5 -> null
            6 -> {
                value as Number
                160
            }
            // For a Double, toInt truncates toward zero, so 2.9 becomes 2.
            7 -> (value as Number).toInt()
            else -> (value as Number).toInt()
        }
    }
}
