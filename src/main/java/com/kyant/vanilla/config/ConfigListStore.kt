package com.kyant.vanilla.config

import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ConfigListStore<T>(fileName: String, val saver: ConfigListSaver<T>) {

    val lock = ReentrantReadWriteLock()

    /**
     * The file is created empty only when absent, so existing contents are kept.
     */
    val file: File = File(folder, fileName).apply {
        if (!exists()) {
            createNewFile()
        }
    }

    companion object {
        /**
         * This must be assigned before the first store is constructed, or File(folder, ...) throws
         * UninitializedPropertyAccessException.
         */
        lateinit var folder: File
        /** Runs one write at a time, in the order the edits were made. */
        val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
    }
}
