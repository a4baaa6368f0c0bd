/*
 * Keeps two saved exclusion lists and rebuilds the song library on demand. The folder and song-id
 * lists are read once, when the object is first used, from ProtoBuf-encoded saved data, and start
 * empty if that read fails. refresh runs on the IO dispatcher. It clears the cover files and the
 * image cache, then collects songs either from the system index or by reading the tags of every
 * listed file and extra-folder URI in parallel. It then switches to the main thread to replace the
 * library, record the scan time and call onRefresh. isRefreshing is set at the start of refresh
 * and cleared on both success and failure.
 */
package com.kyant.vanilla.data.source

import android.content.Context
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import com.kyant.datasaver.DataSaver
import com.kyant.datasaver.MutableSaveableListState
import com.kyant.tag.Metadata
import com.kyant.vanilla.Constants
import com.kyant.vanilla.asyncimage.ImageCache
import com.kyant.vanilla.config.ScanMusicConfig
import com.kyant.vanilla.toast
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.Song.Companion.toSong
import com.kyant.vanilla.data.song.SongLibrary
import java.io.File
import java.util.stream.Collectors
import java.util.stream.Stream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.protobuf.ProtoBuf

@OptIn(ExperimentalSerializationApi::class)
object MediaStore {
    /**
     * The same key is used for the first read and for the state, so later edits persist to where
     * startup reads from.
     */
    val excludedFolders: MutableSaveableListState<String> = DataSaver(::encodeStrings, ::decodeStrings).let { saver ->
        // Fall back to an empty list when the saved data cannot be read
        val initValue: List<String> = try {
            saver.readData(emptyList<String>(), "ms__excluded_folders")
        } catch (e: Exception) {
            emptyList()
        }
        MutableSaveableListState(saver, "ms__excluded_folders", initValue)
    }
    /**
     * Same pattern as excludedFolders, but holding song ids as Long values under their own key.
     */
    val excludedSongs: MutableSaveableListState<Long> = DataSaver(::encodeLongs, ::decodeLongs).let { saver ->
        val initValue: List<Long> = try {
            saver.readData(emptyList<Long>(), "ms__excluded_songs")
        } catch (e: Exception) {
            emptyList()
        }
        MutableSaveableListState(saver, "ms__excluded_songs", initValue)
    }

    /**
     * This is Compose state, so UI reading isRefreshing recomposes when a refresh starts or ends,
     * and only refresh writes it.
     */
    private val isRefreshingState = mutableStateOf(false)
    val isRefreshing: Boolean
        get() = isRefreshingState.value

    /**
     * These four codecs are passed as function references to DataSaver, and ProtoBuf throws on
     * bytes it cannot parse, which the initializers above absorb.
     */
    private fun encodeStrings(value: List<String>): ByteArray {
        return ProtoBuf.encodeToByteArray(ListSerializer(String.serializer()), value)
    }

    private fun decodeStrings(bytes: ByteArray): List<String> {
        return ProtoBuf.decodeFromByteArray(ListSerializer(String.serializer()), bytes)
    }

    private fun encodeLongs(value: List<Long>): ByteArray {
        return ProtoBuf.encodeToByteArray(ListSerializer(Long.serializer()), value)
    }

    private fun decodeLongs(bytes: ByteArray): List<Long> {
        return ProtoBuf.decodeFromByteArray(ListSerializer(Long.serializer()), bytes)
    }

    // Stream.toList() is only available from API 34 on
    private fun <T> Stream<T>.safeToList(): List<T> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) toList() else collect(Collectors.toList())
    }

    /**
     * Returns at once, because the work runs in a new coroutine tied to no scope, so two calls can
     * scan at the same time.
     */
    fun refresh(context: Context, onRefresh: () -> Unit = {}) {
        CoroutineScope(Dispatchers.IO).launch {
            isRefreshingState.value = true
            try {
                // Deletes the whole cover folder and recreates it empty, so no cover from the
                // previous scan survives.
                File("${Constants.noBackupFilesDirPath}/covers").run {
                    deleteRecursively()
                    mkdirs()
                }

                // Trimmed along with the folder so that images held in memory don't outlive the
                // deleted cover files.
                ImageCache.cache.trimToSize(-1)

                // Fast scan takes songs from the system index without reading any tags, and skips
                // the progress count entirely.
                val songs: Sequence<Song> = if (LocalMediaStore.fastScan) {
                    LocalMediaStore.getSystemSongs(context).asSequence()
                } else {
                    // The count is set on the main thread before tagging begins, and the
                    // extra-folder URIs are added to it later, e.g. 120 paths plus 30 URIs gives
                    // 150.
                    val songsToBeScanned = LocalMediaStore.getSongPaths(context).also {
                        withContext(Dispatchers.Main) {
                            ScanMusicConfig.songsToBeTagged = it.size
                        }
                    }
                    // Each file is read on a parallel stream, and a failure becomes null and is
                    // filtered out, so one unreadable file never aborts the scan.
                    val songsFromListableFolders = songsToBeScanned.toList().parallelStream().map { (id, path) ->
                        try {
                            Metadata.getMetadata(path)?.toSong(id, path)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }.safeToList().asSequence().filterNotNull()
                    val audioFileUrisInExtraScanFolders = MediaStoreManager.getAudioFileUrisInExtraScanFolders(context).also {
                        withContext(Dispatchers.Main) {
                            ScanMusicConfig.songsToBeTagged += it.size
                        }
                    }
                    val songsFromExtraListableFolders = audioFileUrisInExtraScanFolders.parallelStream().map { uri ->
                        try {
                            // The duplicated descriptor is closed by use before the original, and
                            // its procfs path lets the path-based tag reader open a content URI.
                            context.contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                                descriptor.dup()?.use { duplicate ->
                                    // Tags are read through the descriptor's path in procfs
                                    Metadata.getMetadata("/proc/self/fd/${duplicate.fd}")?.toSong(uri)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }.safeToList().asSequence().filterNotNull()
                    (songsFromListableFolders + songsFromExtraListableFolders).toSet().asSequence()
                }
                // The library update and state changes happen on the main thread, after all
                // tagging has finished.
                withContext(Dispatchers.Main) {
                    SongLibrary.updateBaseLibrary(songs)
                    isRefreshingState.value = false
                    ScanMusicConfig.lastScanTime = System.currentTimeMillis()
                    context.toast("Refreshed")
                    onRefresh()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    isRefreshingState.value = false
                    context.toast("Failed to refresh")
                    onRefresh()
                }
            }
        }
    }
}
