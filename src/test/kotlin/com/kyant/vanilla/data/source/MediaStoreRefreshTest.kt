/*
 * Runs MediaStore.refresh end to end against FolderMediaStoreProvider, registered under the media
 * authority, then reads SongLibrary, the sort setting and the persisted stores to see what the
 * scan produced. Setup happens once per sandbox: it points Constants, DataSaver, ConfigTableStore
 * and ConfigListStore at temporary folders and writes the WAV files. Every test then re-registers
 * the provider and resets the scan flags and exclusions before calling refresh. refresh spins the
 * main looper until the scan's callback runs, and eventually retries assertions while background
 * writes to the stores land.
 */
package com.kyant.vanilla.data.source

import android.app.Application
import android.os.Looper
import android.provider.MediaStore.AUTHORITY
import com.kyant.datasaver.DataSaver
import com.kyant.vanilla.Constants
import com.kyant.vanilla.config.ConfigListSaver
import com.kyant.vanilla.config.ConfigListStore
import com.kyant.vanilla.config.ConfigTableStore
import com.kyant.vanilla.config.MutableConfigListState
import com.kyant.vanilla.config.ScanMusicConfig
import com.kyant.vanilla.data.browsable.Album
import com.kyant.vanilla.data.browsable.Artist
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.data.song.SongSort
import com.kyant.vanilla.data.song.decodeAlbums
import com.kyant.vanilla.data.song.decodeSongs
import com.kyant.vanilla.data.song.encodeAlbums
import com.kyant.vanilla.data.song.encodeSongs
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.serialization.builtins.serializer
import mediastore.FolderMediaStoreProvider
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The scan job from MediaStore.refresh over the media-store stand-in, on a folder of tiny WAV files
 * this test writes: two albums, an artist on both, a 5-second "ringtone" in the same folder as a
 * song, and one song in a subfolder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaStoreRefreshTest {
    /**
     * Set anew in each setUp from Robolectric's application; refresh hands it to MediaStore.
     */
    private lateinit var context: Application

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // The stores keep their files for the whole run (their objects live as long as the
        // sandbox), so they are set up once, as the Application does at start.
        if (!initialized) {
            val noBackup = Files.createTempDirectory("vanilla-no-backup").toFile()
            // Every store path lives under one new temporary folder, so no files from an earlier
            // run are read back.
            Constants.noBackupFilesDirPath = noBackup.path
            DataSaver.folder = File(noBackup, "datasaver")
            ConfigTableStore.file = File(noBackup, "config.toml")
            // Loads the table once its file is set; the reload check in the first test reads this
            // same file.
            ConfigTableStore.load()
            ConfigListStore.folder = File(noBackup, "lists").apply { mkdirs() }
            music = Files.createTempDirectory("vanilla-music").toFile()
            // The ages 3000, 2000 and 1000 s make Alpha the oldest and Gamma the newest, which the
            // modified-time sorts rely on. Alpha is track 2 and Beta track 1 on album First, so
            // the album lists Beta before Alpha. The tests expect "Ann & Bob" to count as two
            // artists.
            writeWav(File(music, "a.wav"), 31, 3_000, "Alpha", "First", "Ann & Bob", "Pop", 2)
            writeWav(File(music, "b.wav"), 31, 2_000, "Beta", "First", "Ann", "Pop", 1)
            writeWav(File(music, "more/c.wav"), 31, 1_000, "Gamma", "Second", "Ann", "Rock", 1)
            // Only 5 seconds long, so the ringtone filter drops it while the 31-second songs stay.
            writeWav(File(music, "ring.wav"), 5, 4_000, "Ring", "Tones", "Phone", "Tone", 1)
            FolderMediaStoreProvider.musicDir = music
            initialized = true
        }
        // Registered in every setUp, unlike the stores, so each test's content resolver reaches
        // the provider over the same music folder.
        Robolectric.setupContentProvider(FolderMediaStoreProvider::class.java, AUTHORITY)
        // Fast scan with the ringtone filter on is the starting state; tests that want a full scan
        // or no filter change these after setUp.
        LocalMediaStore.fastScan = true
        LocalMediaStore.filterRingtones = true
        // The exclusion sets are global, and the exclusion test fills them, so they are emptied
        // here to keep every file visible.
        MediaStore.excludedFolders.clear()
        MediaStore.excludedSongs.clear()
    }

    @Test
    fun fastScanFillsTheLibraryAndTheListsPersist() {
        refresh()

        // The toast text shows that refresh reached its end.
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Alpha", "Beta", "Gamma"), SongLibrary.songs.map { it.title }.toList())
        assertEquals(listOf("First", "Second"), SongLibrary.albums.map { it.name }.toList())
        assertEquals(listOf("Ann", "Bob"), SongLibrary.artists.map { it.name }.toList())
        assertEquals(listOf("Ann"), SongLibrary.albumArtists.map { it.name }.toList())
        assertEquals(listOf("Pop", "Rock"), SongLibrary.genres.map { it.name }.toList())
        // Folder names: the subfolder "more" comes first, then the music folder itself, named
        // after its temporary directory.
        assertEquals(listOf("more", music.name), SongLibrary.folders.map { it.name }.toList())
        // An album lists its songs by disc and track, an artist all the songs they sing on.
        assertEquals(listOf("Beta", "Alpha"), Album("First").songs.map { it.title })
        assertEquals(listOf("Alpha"), Artist("Bob").songs.map { it.title })
        assertEquals(3, Artist("Ann").songCount)
        assertTrue(ScanMusicConfig.lastScanTime > 0)

        // A fresh store over the same files (as at the next start) reads the same lists back.
        eventually {
            // A new MutableConfigListState with the same key reads the list from disk. Equality
            // shows that the encode and decode pair round-trips every song and album.
            assertEquals(SongLibrary.baseSongs.toList(), MutableConfigListState("songs", ConfigListSaver(encodeSongs, decodeSongs)).toList())
            assertEquals(SongLibrary.baseAlbums.toList(), MutableConfigListState("albums", ConfigListSaver(encodeAlbums, decodeAlbums)).toList())
        }
        // Removals through the list's iterator and through a sub-list are saved as well.
        SongLibrary.baseSongs.removeAll { it.title == "Gamma" }
        // subList(0, size) removes through a view over the whole list. The saved list then holding
        // only Alpha shows both removal paths reach the store.
        SongLibrary.baseSongs.run { subList(0, size) }.removeAll { it.title == "Beta" }
        eventually {
            assertEquals(listOf("Alpha"), MutableConfigListState("songs", ConfigListSaver(encodeSongs, decodeSongs)).map { it.title })
        }
        // The table keeps the value as text, so the comparison uses the number's string form.
        val lastScanTime = ScanMusicConfig.lastScanTime.toString()
        eventually {
            // Clearing the in-memory table before load makes the check see only what was written
            // to config.toml.
            ConfigTableStore.data.clear()
            ConfigTableStore.load()
            assertEquals(lastScanTime, ConfigTableStore.data["scan-music"]?.get("last-scan-time"))
        }
    }

    @Test
    fun fullScanReadsTheTagsAndTheRingtoneFilterDropsShortFiles() {
        // A full scan reads tags from the files; with the filter off, the 5-second Ring file is
        // listed too.
        LocalMediaStore.fastScan = false
        LocalMediaStore.filterRingtones = false
        refresh()
        assertEquals(listOf("Alpha", "Beta", "Gamma", "Ring"), SongLibrary.songs.map { it.title }.toList())
        // All four files count as songs to be tagged after a full scan.
        assertEquals(4, ScanMusicConfig.songsToBeTagged)
        val alpha = SongLibrary.songs.first()
        assertEquals(listOf("Ann", "Bob"), alpha.artists.map { it.name })
        assertEquals(2, alpha.trackNumber)
        // 31 s of samples at 1000 Hz; the range allows for rounding in the reported duration.
        assertTrue(alpha.duration in 30_000..32_000)
        assertTrue(alpha.uriString.startsWith("content://media/external/audio/media/"))

        LocalMediaStore.filterRingtones = true
        // A second refresh with the filter back on replaces the list rather than adding to it,
        // leaving the three long songs.
        refresh()
        assertEquals(listOf("Alpha", "Beta", "Gamma"), SongLibrary.songs.map { it.title }.toList())
    }

    @Test
    fun anExcludedFolderAndAHiddenSongLeaveTheVisibleList() {
        refresh()
        // Adding to the excluded set changes the visible lists at once, without a new refresh.
        // Album Second disappears because its only song sits in "more".
        MediaStore.excludedFolders.add(File(music, "more").path)
        assertEquals(listOf("Alpha", "Beta"), SongLibrary.songs.map { it.title }.toList())
        assertEquals(listOf("First"), SongLibrary.albums.map { it.name }.toList())

        // Hiding Beta by id also removes it from Album("First"), so album songs follow the same
        // exclusions.
        MediaStore.excludedSongs.add(SongLibrary.songs.first { it.title == "Beta" }.id)
        assertEquals(listOf("Alpha"), SongLibrary.songs.map { it.title }.toList())
        assertEquals(listOf("Alpha"), Album("First").songs.map { it.title })
        // The exclusions are saved as they change.
        assertEquals(
            listOf(File(music, "more").path),
            DataSaver(::encodeStrings, ::decodeStrings).readData(emptyList(), "ms__excluded_folders")
        )
    }

    @Test
    fun songSortOrders() {
        refresh()
        // SongSort.sort is global, so it is saved and put back in finally, even when an assertion
        // fails.
        val saved = SongSort.sort
        try {
            SongSort.sort = SongSort.ModifiedTimeDesc
            // Gamma was written with the smallest age, so it is the newest and comes first in
            // descending order.
            assertEquals(listOf("Gamma", "Beta", "Alpha"), SongLibrary.groupedSongs.flatMap { it.songs }.map { it.title })
            SongSort.sort = SongSort.ModifiedTime
            assertEquals(listOf("Alpha", "Beta", "Gamma"), SongLibrary.groupedSongs.flatMap { it.songs }.map { it.title })
            // By album, each album a group, disc and track order inside.
            SongSort.sort = SongSort.Album
            assertEquals(
                listOf("First" to listOf("Beta", "Alpha"), "Second" to listOf("Gamma")),
                SongLibrary.groupedSongs.map { group -> group.name to group.songs.map { it.title } }
            )
        } finally {
            SongSort.sort = saved
        }
    }

    /** Runs MediaStore.refresh and lets the main looper run until its callback. */
    private fun refresh() {
        var done = false
        MediaStore.refresh(context) { done = true }
        // A one-minute bound makes a scan that never calls back fail the test instead of hanging
        // it.
        val deadline = System.currentTimeMillis() + 60_000
        while (!done) {
            check(System.currentTimeMillis() < deadline) { "refresh did not finish" }
            // Idling runs whatever has been posted to the paused main looper; the short sleep lets
            // work on other threads progress between idles.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Retries [block] while the stores' background writes land. */
    private fun eventually(block: () -> Unit) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            try {
                // Returns on the first pass that does not throw. Any Throwable, not only assertion
                // errors, is retried until 10 s have passed and is then rethrown.
                return block()
            } catch (e: Throwable) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(20)
            }
        }
    }

    /**
     * ProtoBuf encoding of a list of strings. The exclusion test reads the saved excluded folders
     * with this pair, so it must match how that entry is stored.
     */
    private fun encodeStrings(value: List<String>) = kotlinx.serialization.protobuf.ProtoBuf.encodeToByteArray(
        kotlinx.serialization.builtins.ListSerializer(String.serializer()), value
    )

    private fun decodeStrings(bytes: ByteArray) = kotlinx.serialization.protobuf.ProtoBuf.decodeFromByteArray(
        kotlinx.serialization.builtins.ListSerializer(String.serializer()), bytes
    )

    companion object {
        // Companion fields outlive a single test within the sandbox, so the temporary folders and
        // WAV files are made only once.
        private var initialized = false
        private lateinit var music: File

        /**
         * A silent 8-bit mono WAV at 1000 Hz (about 1 KB a second), tagged through jaudiotagger,
         * modified [ageSeconds] ago.
         */
        private fun writeWav(
            file: File, seconds: Int, ageSeconds: Long,
            title: String, album: String, artist: String, genre: String, track: Int,
        ) {
            // Turns jaudiotagger's logging off for the reads and writes below.
            Logger.getLogger("org.jaudiotagger").level = Level.OFF
            val rate = 1000
            // 128 is the midpoint of unsigned 8-bit samples, so the audio is silent; 31 s at 1000
            // Hz gives 31000 bytes.
            val samples = ByteArray(rate * seconds) { 128.toByte() }
            val out = ByteArrayOutputStream()
            fun int(value: Int) = out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array())
            fun short(value: Int) = out.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value.toShort()).array())
            // The RIFF size covers the 36 header bytes after this field plus the data, so 36 +
            // 31000 = 31036 for a 31-second file.
            out.write("RIFF".toByteArray()); int(36 + samples.size); out.write("WAVE".toByteArray())
            // The fmt chunk: 16 bytes long, PCM format 1, one channel, 1000 samples a second, a
            // byte rate of 1000 (one byte per sample), block align 1 and 8 bits per sample.
            out.write("fmt ".toByteArray()); int(16); short(1); short(1); int(rate); int(rate); short(1); short(8)
            out.write("data".toByteArray()); int(samples.size); out.write(samples)
            file.parentFile!!.mkdirs()
            file.writeBytes(out.toByteArray())
            // The finished WAV is read back so jaudiotagger can add a tag to it.
            val audioFile = AudioFileIO.read(file)
            audioFile.tagOrCreateAndSetDefault.apply {
                setField(FieldKey.TITLE, title)
                setField(FieldKey.ALBUM, album)
                setField(FieldKey.ARTIST, artist)
                // Every file, Ring included, has the album artist Ann, so the album artist list
                // holds only Ann.
                setField(FieldKey.ALBUM_ARTIST, "Ann")
                setField(FieldKey.GENRE, genre)
                setField(FieldKey.TRACK, track.toString())
            }
            audioFile.commit()
            // Set after commit, because writing the tag rewrites the file and would reset its
            // modification time.
            file.setLastModified(System.currentTimeMillis() - ageSeconds * 1000)
        }
    }
}
