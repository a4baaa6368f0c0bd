package com.kyant.vanilla.config

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

object ScanMusicConfig : ConfigTable("scan-music") {
    // Both keys default to zero, and each entry uses the saver that matches its type: Long for the
    // scan time, Int for the song count.
    var lastScanTime: Long by MutableConfigState(this, "last-scan-time", 0L, ConfigSavers.LongConfigSaver)
    var songsToBeTagged: Int by MutableConfigState(this, "songs-to-be-tagged", 0, ConfigSavers.IntConfigSaver)
}
