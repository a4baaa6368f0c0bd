// Stand-in for the maker's keyed-persistence library com.kyant.datasaver, which no package registry
// serves. Written from the project's callers only; see DataSaver.kt for where values are stored.
package com.kyant.datasaver

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * A map saved under its key, backed by a Compose SnapshotStateMap so readers recompose. Every put,
 * remove or clear saves the whole map.
 */
class MutableSaveableMapState<K, V> private constructor(
    private val saver: DataSaver<Map<K, V>>,
    private val dataKey: String,
    private val map: SnapshotStateMap<K, V>,
) : MutableMap<K, V> by map {
    constructor(saver: DataSaver<Map<K, V>>, key: String, initialMap: Map<K, V>) :
        this(saver, key, mutableStateMapOf<K, V>().apply { putAll(initialMap) })

    override fun put(key: K, value: V): V? = map.put(key, value).also { save() }

    override fun putAll(from: Map<out K, V>) {
        map.putAll(from)
        save()
    }

    override fun remove(key: K): V? = map.remove(key).also { save() }

    override fun clear() {
        map.clear()
        save()
    }

    private fun save() = saver.saveData(dataKey, map.toMap())
}
