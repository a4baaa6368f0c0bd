package com.kyant.vanilla.config

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

object SetupConfig : ConfigTable("setup") {
    // The default is true, and the entry uses the Boolean saver, which has no state function.
    var isFirstRun: Boolean by MutableConfigState(this, "is-first-run", true, ConfigSavers.BooleanConfigSaver)
}
