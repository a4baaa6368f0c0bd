/*
 * A JUnit rule whose before() writes three tagged silent WAV files, serves their folder through a
 * content provider and resets persisted settings. It then blocks until the library scan reports
 * back. The tests rely on the tracks' fixed tags and modification times as known sort orders,
 * groups and track numbers.
 */
package com.kyant.vanilla.ui.main

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.kyant.vanilla.config.HomeConfig
import com.kyant.vanilla.config.SetupConfig
import com.kyant.vanilla.data.song.SongSort
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.ui.main.home2.Homepage
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import mediastore.FolderMediaStoreProvider
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Before the activity starts: a music folder of tagged WAV files behind the media-store stand-in,
 * scanned into the library through MediaStore.refresh, with the setup already done.
 */
class TestLibrary : ExternalResource() {
    /**
     * modified is in epoch milliseconds, the unit File.setLastModified takes.
     */
    class Track(val title: String, val album: String, val artist: String, val genre: String, val track: Int, val modified: Long)

    /**
     * Each sort used by the tests gives exactly one order. By modified time descending it is Beta
     * (3,000,000), Gamma, Alpha; by title it is Alpha, Beta, Gamma. By album it is First Album's
     * tracks 1 and 2 (Beta, Gamma), then Alpha.
     */
    val tracks = listOf(
        Track("Alpha", "Second Album", "Zed", "Rock", 1, 1_000_000L),
        Track("Gamma", "First Album", "Amy", "Jazz", 2, 2_000_000L),
        Track("Beta", "First Album", "Amy", "Jazz", 1, 3_000_000L),
    )

    override fun before() {
        val dir = Files.createTempDirectory("music").toFile()
        for (track in tracks) {
            val file = File(dir, "${track.title}.wav")
            // The silent audio is written first so that AudioFileIO.read finds a readable WAV to
            // tag.
            file.writeBytes(silentWav())
            val audioFile = AudioFileIO.read(file)
            audioFile.tagOrCreateAndSetDefault.apply {
                setField(FieldKey.TITLE, track.title)
                setField(FieldKey.ALBUM, track.album)
                setField(FieldKey.ARTIST, track.artist)
                setField(FieldKey.GENRE, track.genre)
                setField(FieldKey.TRACK, track.track.toString())
            }
            // commit rewrites the file, so the modification time is set only afterwards; the other
            // order would overwrite it.
            audioFile.commit()
            file.setLastModified(track.modified)
        }
        FolderMediaStoreProvider.musicDir = dir
        /**
         * Registering the provider under the MediaStore authority sends the app's media queries to
         * this folder.
         */
        Robolectric.setupContentProvider(FolderMediaStoreProvider::class.java, android.provider.MediaStore.AUTHORITY)
        SetupConfig.isFirstRun = false
        // Objects outlive a test in Robolectric's sandbox, so each test starts from the defaults.
        SongSort.sort = SongSort.ModifiedTimeDesc
        HomeConfig.currentPage = Homepage.Songs

        var done = false
        /**
         * refresh reports completion through its callback. The main looper is idled by hand,
         * because a paused Robolectric looper runs queued work only when idled. check then fails
         * the rule if 20 s pass first.
         */
        MediaStore.refresh(ApplicationProvider.getApplicationContext()) { done = true }
        val deadline = System.currentTimeMillis() + 20_000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(done) { "the scan did not finish" }
    }

    /** 31 seconds (past the ringtone filter's 30) of 2 kHz 8-bit mono silence. */
    private fun silentWav(): ByteArray {
        // 31 s at 2000 one-byte samples per second gives 62,000 data bytes after the 44-byte
        // header.
        val data = 31 * 2000
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size counts everything after its own 8 bytes: 44 + data − 8 = 36 + data.
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(2000); putInt(2000)
            putShort(1); putShort(8)
            put("data".toByteArray()); putInt(data)
            // 128 is the midpoint of unsigned 8-bit PCM, so every sample is silence.
            while (hasRemaining()) put(128.toByte())
        }.array()
    }
}
