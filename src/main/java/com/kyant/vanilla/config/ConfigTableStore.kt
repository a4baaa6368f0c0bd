package com.kyant.vanilla.config

import com.akuleshov7.ktoml.TomlInputConfig
import com.akuleshov7.ktoml.parsers.TomlParser
import com.akuleshov7.ktoml.tree.nodes.TomlKeyValuePrimitive
import com.akuleshov7.ktoml.tree.nodes.TomlTable
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConfigTableStore(val table: ConfigTable, val key: String) {
    /**
     * Sets this key's text in [data] at once; the whole file is rewritten later on [scope], from
     * [data] as it is then, so the last write always holds the newest values.
     */
    fun editValue(newValue: String) {
        lock.write {
            data.getOrPut(table.name) { mutableMapOf() }[key] = newValue
        }
        scope.launch {
            lock.write {
                writeConfigFile(
                    data.map { (name, entries) -> ConfigSaverLambda.tableToText(name to entries) as String }
                        .joinToString("\n\n")
                )
            }
        }
    }

    companion object {
        /**
         * Shared by every store instance; must be assigned before any access, or it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var file: File
        val scope = CoroutineScope(Dispatchers.IO)
        val lock = ReentrantReadWriteLock()
        val tomlConfig = TomlInputConfig()

        /**
         * Table name to key to the value's text, as the savers' restore functions read it.
         */
        val data: MutableMap<String, MutableMap<String, Any>> = mutableMapOf()

        /**
         * Reads [file] into [data]; call it after assigning [file] and before the first config
         * table is used. A missing or unreadable file leaves the defaults.
         */
        fun load() {
            val text = lock.read { file.takeIf { it.isFile }?.readText() } ?: return
            try {
                TomlParser(tomlConfig).parseString(text).children.filterIsInstance<TomlTable>().forEach { table ->
                    val entries = data.getOrPut(table.name) { mutableMapOf() }
                    table.children.filterIsInstance<TomlKeyValuePrimitive>().forEach {
                        entries[it.key.last()] = it.value.content.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
