package com.kyant.vanilla.config

import com.akuleshov7.ktoml.TomlInputConfig
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class ConfigTableStore(val table: ConfigTable, val key: String) {
    companion object {
        /**
         * Shared by every store instance; must be assigned before any access, or it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var file: File
        val scope = CoroutineScope(Dispatchers.IO)
        val lock = ReentrantReadWriteLock()
        val tomlParser = TomlInputConfig()
        val data: MutableMap<String, Any> = mutableMapOf()
    }
}
