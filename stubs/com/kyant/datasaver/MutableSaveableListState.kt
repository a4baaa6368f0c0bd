// Stand-in for the maker's keyed-persistence library com.kyant.datasaver, which no package registry
// serves. Written from the project's callers only; see DataSaver.kt for where values are stored.
package com.kyant.datasaver

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.Snapshot

/**
 * A list saved under [key], backed by a Compose SnapshotStateList so readers recompose. Every
 * mutation saves the whole list; [value] replaces the content in one step.
 */
class MutableSaveableListState<T>(
    private val saver: DataSaver<List<T>>,
    private val key: String,
    initialValue: List<T>,
) : AbstractMutableList<T>() {
    private val list = mutableStateListOf<T>().apply { addAll(initialValue) }

    var value: List<T>
        get() = list.toList()
        set(value) {
            Snapshot.withMutableSnapshot {
                list.clear()
                list.addAll(value)
            }
            save()
        }

    override val size: Int
        get() = list.size

    override fun get(index: Int): T = list[index]

    override fun set(index: Int, element: T): T = list.set(index, element).also { save() }

    override fun add(index: Int, element: T) {
        list.add(index, element)
        save()
    }

    override fun removeAt(index: Int): T = list.removeAt(index).also { save() }

    override fun clear() {
        list.clear()
        save()
    }

    private fun save() = saver.saveData(key, list.toList())
}
