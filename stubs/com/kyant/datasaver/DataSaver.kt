// Stand-in for the maker's keyed-persistence library com.kyant.datasaver, which no package registry
// serves. Written from the project's callers only.
//
// Storage: one file per key in DataSaver.folder. The Application must set the folder first thing in
// onCreate, before any state below is read:
//     DataSaver.folder = File(noBackupFilesDir, "datasaver")
package com.kyant.datasaver

import java.io.File

/**
 * Turns values of [T] into bytes and back. The String form (`invoke` below, picked when the load
 * function's parameter is a String) is stored as UTF-8 bytes.
 */
class DataSaver<T>(
    private val save: (T) -> ByteArray,
    private val load: (ByteArray) -> T,
) {
    /**
     * Returns the value stored under [key], or [default] when nothing is stored. Throws when the
     * stored bytes cannot be loaded.
     */
    fun readData(default: T, key: String): T {
        val bytes = synchronized(lock) {
            File(folder, key).takeIf { it.isFile }?.readBytes()
        } ?: return default
        return load(bytes)
    }

    /** Writes [value] under [key]; a null value removes the key, so the next read gives the default. */
    internal fun saveData(key: String, value: T) {
        try {
            synchronized(lock) {
                val file = File(folder, key)
                if (value == null) {
                    file.delete()
                    return
                }
                folder.mkdirs()
                val temp = File(folder, "$key.tmp")
                temp.writeBytes(save(value))
                if (!temp.renameTo(file)) {
                    file.delete()
                    temp.renameTo(file)
                }
            }
        } catch (e: Exception) {
            // A failed write keeps the value in memory only.
            e.printStackTrace()
        }
    }

    companion object {
        /** The folder holding one file per key. Set by the Application before any read. */
        lateinit var folder: File

        private val lock = Any()

        operator fun <T> invoke(save: (T) -> String, load: (String) -> T): DataSaver<T> =
            DataSaver({ save(it).encodeToByteArray() }, { load(it.decodeToString()) })
    }
}
