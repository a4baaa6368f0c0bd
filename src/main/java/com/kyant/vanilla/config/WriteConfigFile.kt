package com.kyant.vanilla.config

import kotlin.concurrent.write

// Replaces the config file's text while holding the store's write lock.
internal fun writeConfigFile(newFileText: String) {
    // While this write lock is held, no thread can hold the read lock.
    ConfigTableStore.lock.write { ConfigTableStore.file.writeText(newFileText) }
}
