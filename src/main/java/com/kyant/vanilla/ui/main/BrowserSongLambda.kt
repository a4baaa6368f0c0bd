package com.kyant.vanilla.ui.main

import com.kyant.vanilla.data.song.Song

// Several small lambdas share this class; classId picks which one runs.
internal class BrowserSongLambda(private val classId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> (p1 as Song).id
            1 -> {
                p1 as Song
                "Song"
            }
            2 -> null
            3 -> null
            4 -> null
            5 -> null
            // The argument is cast only to check that it is a number; the result is always 160.
            6 -> {
                p1 as Number
                160
            }
            7 -> (p1 as Number).toInt()
            else -> (p1 as Number).toInt()
        }
    }
}
