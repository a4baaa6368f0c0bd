/*
 * Backs one key of a config table with a Compose state. The starting value is restored from the
 * table's saved data, with `initialValue` as the fallback. Every write sets the state first and
 * then saves the serialized value through the store.
 */
package com.kyant.vanilla.config

import androidx.compose.runtime.MutableState

internal class MutableConfigState<T : Any>(
    table: ConfigTable,
    key: String,
    initialValue: T,
    private val saver: ConfigSaver<T>
) : MutableState<T> {

    private val store: ConfigTableStore
    private val state: MutableState<T>

    init {
        store = ConfigTableStore(table, key)

        @Suppress("UNCHECKED_CAST")
        val saved = ConfigTableStore.data[table.name]?.get(key)?.let(saver.restore) as? T
        state = saver.state(saved ?: initialValue) as MutableState<T>
    }

    override var value: T
        get() = state.value
        set(value) {
            setAndSaveValue(value)
        }

    override fun component1(): T = state.value

    /**
     * Hands out the saving setter, so a destructured setter also persists each value.
     */
    override fun component2(): (T) -> Unit = ::setAndSaveValue

    fun setAndSaveValue(value: T) {
        state.value = value

        store.editValue(saver.save(value) as String)
    }
}
