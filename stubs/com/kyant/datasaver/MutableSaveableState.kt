// Stand-in for the maker's keyed-persistence library com.kyant.datasaver, which no package registry
// serves. Written from the project's callers only; see DataSaver.kt for where values are stored.
package com.kyant.datasaver

import androidx.compose.runtime.mutableStateOf
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * A saved value read through Compose snapshot state, used as a property delegate
 * (`var x by MutableSaveableState(saver, initial)`) or kept and delegated to later. Unless a key
 * was given, the key is the owner's class name and the property name, e.g.
 * `com.kyant.vanilla.config.Configs.autoPlay`. The stored value is read at the first access (not
 * while the owner is still being initialised); each write is saved at once.
 */
class MutableSaveableState<T>(
    private val saver: DataSaver<T>,
    private val initial: T,
) {
    private var key: String? = null
    private val state by lazy {
        val value = try {
            saver.readData(initial, checkNotNull(key))
        } catch (e: Exception) {
            // An unreadable value starts from the initial one.
            e.printStackTrace()
            initial
        }
        mutableStateOf(value)
    }

    operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): MutableSaveableState<T> {
        if (key == null) key = if (thisRef != null) "${thisRef.javaClass.name}.${property.name}" else property.name
        return this
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        state.value = value
        saver.saveData(checkNotNull(key), value)
    }

    @PublishedApi
    internal companion object {
        fun <T> json(serializer: () -> KSerializer<T>, key: String?, initial: T): MutableSaveableState<T> {
            val json by lazy(serializer)
            return MutableSaveableState(
                DataSaver({ value: T -> Json.encodeToString(json, value) }, { text: String -> Json.decodeFromString(json, text) }),
                initial
            ).also { it.key = key }
        }
    }
}

/** A [MutableSaveableState] of a @Serializable value stored as JSON, keyed by the property name. */
inline fun <reified T> mutableSaveableStateOf(initial: T): MutableSaveableState<T> =
    MutableSaveableState.json({ serializer<T>() }, null, initial)

/** A [MutableSaveableState] of a @Serializable value stored as JSON under [key]. */
inline fun <reified T> mutableSaveableStateOf(key: String, initial: T): MutableSaveableState<T> =
    MutableSaveableState.json({ serializer<T>() }, key, initial)
