/*
 * Queues a whole-file overwrite with newFileBytes and returns at once; the write holds the write
 * lock.
 */
package com.kyant.vanilla.config

import kotlin.concurrent.write
import kotlinx.coroutines.launch

internal fun ConfigListStore<*>.editList(newFileBytes: ByteArray) {
    ConfigListStore.scope.launch {
        lock.write {
            file.writeBytes(newFileBytes)
        }
    }
}
