/*
 * Holds the scan settings and library filters as persisted Compose state, and rebuilds the song
 * list from the device media store. Each list or flag is read once at startup through a DataSaver
 * whose ScanLambda pair encodes and decodes it; if the read throws, it falls back to an empty list
 * or false. scan runs on the IO dispatcher and reloads songs, re-reading tags if asked. It then
 * derives the folder list and prunes and applies exclusions. Last, it switches to the main thread
 * to seed an empty playlist and report success.
 */
package com.kyant.vanilla.data

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.kyant.vanilla.datasaver.DataSaver
import com.kyant.vanilla.datasaver.DataSaverMutableListState
import com.kyant.vanilla.datasaver.DataSaverMutableState
import java.io.File
import java.util.stream.Collectors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MediaStore {

    /**
     * Observable by Compose; scan sets it true at the start and clears it on success and on both
     * failure paths.
     */
    var refreshing by mutableStateOf(false)

    /**
     * ScanLambda 19 encodes and 20 decodes a Boolean; a failed read leaves tag parsing off.
     */
    var parseTags: Boolean by DataSaver(ScanLambda.instance19, ScanLambda.instance20).let { dataSaver ->
        val value = try {
            dataSaver.readData("ms__parse_tags", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        DataSaverMutableState(dataSaver, "ms__parse_tags", value)
    }

    /**
     * Holds the sorted, distinct parent folders of the last scanned songs. scan rebuilds it from
     * every song, including those in excluded folders, so those folders stay listed.
     */
    val folders = DataSaver(ScanLambda.instance13, ScanLambda.instance14).let { dataSaver ->
        val value = try {
            dataSaver.readData("ms__folders", listOf<String>())
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
        DataSaverMutableListState(dataSaver, "ms__folders", value)
    }
    /**
     * Parent-folder strings whose songs scan drops. Matching is exact, so excluding "/m" does not
     * drop "/m/a/x.mp3".
     */
    val exclusions = DataSaver(ScanLambda.instance15, ScanLambda.instance16).let { dataSaver ->
        val value = try {
            dataSaver.readData("ms__exclusions", listOf<String>())
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
        DataSaverMutableListState(dataSaver, "ms__exclusions", value)
    }
    /**
     * Single songs hidden by scan, matched by Song equality.
     */
    val excludedSongs = DataSaver(ScanLambda.instance17, ScanLambda.instance18).let { dataSaver ->
        val value = try {
            dataSaver.readData("ms__excluded_songs", listOf<Song>())
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
        DataSaverMutableListState(dataSaver, "ms__excluded_songs", value)
    }

    /**
     * onFinished(true) runs on the main thread, but the failure paths call onFinished(false) from
     * the IO dispatcher.
     */
    fun scan(context: Context, onFinished: (succeed: Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                refreshing = true
                DynamicMessages.sendMessage(3) { Text("Scanning media…") }
                val coversFolder = File("data/data/com.kyant.vanilla/no_backup/covers")
                // The cover cache is emptied and recreated before every scan.
                coversFolder.deleteRecursively()
                coversFolder.mkdirs()
                if (parseTags) {
                    // reversed() flips the order returned by LocalMediaStore, in both branches.
                    SongsState.songs.replaceAll(
                        LocalMediaStore.getSongs(context).parallelStream().map { it.copyFromMetadata() }.collect(Collectors.toList()).reversed()
                    )
                } else {
                    SongsState.songs.replaceAll(
                        LocalMediaStore.getSongs(context).parallelStream().collect(Collectors.toList()).reversed()
                    )
                }
                // Built from the unfiltered list, before exclusions apply. For example,
                // "/m/a/x.mp3" and "/m/a/y.mp3" yield one entry "/m/a", and a path with no '/'
                // keeps its whole string.
                folders.replaceAll(
                    SongsState.songs.map { song ->
                        song.path.substringBeforeLast('/')
                    }.toSet().toList().sorted()
                )
                // Drops excluded entries that are no longer on the device, so the saved list does
                // not keep stale songs.
                excludedSongs.replaceAll(excludedSongs.intersect(SongsState.songs))
                SongsState.songs.replaceAll(
                    SongsState.songs.filter {
                        it.path.substringBeforeLast('/') !in exclusions && it !in excludedSongs
                    }
                )
                withContext(Dispatchers.Main) {
                    // Only seeds an empty playlist, so an existing queue survives a rescan.
                    if (PlaylistState.playlist.isEmpty()) PlaylistState.setSongs(SongsState.songs)
                    refreshing = false
                    onFinished(true)
                    DynamicMessages.sendMessage(2) { Text("Scan completed") }
                }
            } catch (e: OutOfMemoryError) {
                refreshing = false
                onFinished(false)
                DynamicMessages.sendMessage(0) { Text("Out of memory") }
            } catch (e: Exception) {
                refreshing = false
                onFinished(false)
            }
        }
    }

}
