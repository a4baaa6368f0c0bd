/*
 * Keeps a list in a Compose snapshot list that is loaded once from a file at construction and
 * written back whole after every change. Changes can come through the list's own calls, its
 * iterators or its sublist views, and each one saves the whole outer list through `saveValue`. All
 * of these, and most reads, lock the shared `sync` monitor, so a change and its save finish before
 * another locked call runs. Snapshot readers see the same records as the backing list, because
 * `firstStateRecord` and `prependStateRecord` both go to that list.
 */
package com.kyant.vanilla.config

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import kotlin.concurrent.read

class MutableConfigListState<T : Any>(
    name: String,
    saver: ConfigListSaver<T>
) : MutableList<T>, StateObject {

    /**
     * Monitor shared by the list, its iterators and its sublist views, so a change and the save
     * that follows it happen as one step.
     */
    private val sync = Any()

    private val store: ConfigListStore<T>

    private val list: SnapshotStateList<T>

    override val firstStateRecord: StateRecord

    init {
        store = ConfigListStore(name, saver)
        // If reading or restoring fails, the stack trace is printed and the list starts empty.
        // Nothing is written until the first change, which then saves the whole current list.
        val initialList = try {
            @Suppress("UNCHECKED_CAST")
            saver.restore(store.lock.read { store.file.readBytes() }) as List<T>
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        list = SnapshotStateList<T>().apply { addAll(initialList) }
        // Taken from the backing list, so reading this object inside a snapshot tracks that list's
        // records.
        firstStateRecord = list.firstStateRecord
    }

    /**
     * Saves the whole list rather than a difference, so three `add` calls mean three full saves.
     */
    private fun saveValue(list: List<T>) {
        store.editList(store.saver.save(list))
    }

    // State records live in the backing snapshot list
    override fun prependStateRecord(value: StateRecord) {
        list.prependStateRecord(value)
    }

    /**
     * Unlike the other reads, this one does not lock `sync`.
     */
    override val size: Int get() = list.size

    override fun isEmpty(): Boolean = synchronized(sync) { list.isEmpty() }

    override fun contains(element: T): Boolean = synchronized(sync) { list.contains(element) }

    /**
     * Only creating the iterator is locked; stepping through it later is not. A change made
     * through it is saved as the list's own calls are.
     */
    override fun iterator(): MutableIterator<T> = listIterator()

    override fun containsAll(elements: Collection<T>): Boolean = synchronized(sync) {
        list.containsAll(elements)
    }

    override fun get(index: Int): T = synchronized(sync) { list[index] }

    override fun indexOf(element: T): Int = synchronized(sync) { list.indexOf(element) }

    override fun lastIndexOf(element: T): Int = synchronized(sync) { list.lastIndexOf(element) }

    override fun listIterator(): MutableListIterator<T> = synchronized(sync) {
        listIterator(0)
    }

    override fun listIterator(index: Int): MutableListIterator<T> = synchronized(sync) {
        list.listIterator(index).let { iterator ->
            object : MutableListIterator<T> by iterator {
                // Each change made through the iterator also saves the whole outer `list`, not
                // just the changed element.
                override fun remove() = synchronized(sync) { iterator.remove().also { saveValue(list) } }
                override fun set(element: T) = synchronized(sync) { iterator.set(element).also { saveValue(list) } }
                override fun add(element: T) = synchronized(sync) { iterator.add(element).also { saveValue(list) } }
            }
        }
    }

    override fun subList(
        fromIndex: Int,
        toIndex: Int
    ): MutableList<T> = synchronized(sync) {
        list.subList(fromIndex, toIndex).let { view ->
            object : AbstractMutableList<T>() {
                // Reads through the view do not lock. Writes save the parent `list`, because
                // changes to the view pass through to it. Inherited `AbstractMutableList` mutators
                // such as `clear` are built on these three methods, so they are saved as well.
                override val size get() = view.size
                override fun get(index: Int) = view[index]
                override fun set(index: Int, element: T) = synchronized(sync) { view.set(index, element).also { saveValue(list) } }
                override fun add(index: Int, element: T) = synchronized(sync) { view.add(index, element).also { saveValue(list) } }
                override fun removeAt(index: Int) = synchronized(sync) { view.removeAt(index).also { saveValue(list) } }
            }
        }
    }

    override fun add(element: T): Boolean = synchronized(sync) {
        list.add(element).also {
            saveValue(list)
        }
    }

    override fun add(
        index: Int,
        element: T
    ) = synchronized(sync) {
        list.add(index, element).also {
            saveValue(list)
        }
    }

    override fun addAll(elements: Collection<T>): Boolean = synchronized(sync) {
        list.addAll(elements).also {
            saveValue(list)
        }
    }

    override fun addAll(
        index: Int,
        elements: Collection<T>
    ): Boolean = synchronized(sync) {
        list.addAll(index, elements).also {
            saveValue(list)
        }
    }

    override fun clear() = synchronized(sync) {
        list.clear().also {
            saveValue(list)
        }
    }

    override fun remove(element: T): Boolean = synchronized(sync) {
        // The list is saved even when the element is not found and nothing changes; `removeAll`
        // and `retainAll` do the same.
        list.remove(element).also {
            saveValue(list)
        }
    }

    override fun removeAll(elements: Collection<T>): Boolean = synchronized(sync) {
        list.removeAll(elements).also {
            saveValue(list)
        }
    }

    override fun removeAt(index: Int): T = synchronized(sync) {
        list.removeAt(index).also {
            saveValue(list)
        }
    }

    override fun retainAll(elements: Collection<T>): Boolean = synchronized(sync) {
        list.retainAll(elements).also {
            saveValue(list)
        }
    }

    override fun set(index: Int, element: T): T = synchronized(sync) {
        list.set(index, element).also {
            saveValue(list)
        }
    }

    /**
     * Clears and refills under one lock and saves once. Replacing [a, b] with [c] gives a single
     * save of [c], and no other locked caller ever sees the list empty in between.
     */
    fun replaceWith(list: List<T>) = synchronized(sync) {
        this.list.clear()
        this.list.addAll(list)
        saveValue(this.list)
    }
}
