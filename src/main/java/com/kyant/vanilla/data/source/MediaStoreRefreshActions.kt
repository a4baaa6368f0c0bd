/*
 * Supplies the file extensions counted as audio, through a function property that builds a new
 * list on every call.
 */
package com.kyant.vanilla.data.source

class MediaStoreRefreshActions {
    /**
     * Entries are lowercase and have no leading dot, so they only match extensions given in that
     * same form.
     */
    val getAudioExtensions: () -> List<String> = {
        listOf(
            "mp3",
            "ogg",
            "flac",
            "mpc",
            "wv",
            "spx",
            "opus",
            "tta",
            "m4a",
            "m4r",
            "m4b",
            "m4p",
            "3g2",
            "m4v",
            "wma",
            "asf",
            "aif",
            "aiff",
            "afc",
            "aifc",
            "wav",
            "ape",
            "mod",
            "module",
            "nst",
            "wow",
            "s3m",
            "it",
            "xm",
            "dff",
            "dsdiff",
            "dsf"
        )
    }
}
