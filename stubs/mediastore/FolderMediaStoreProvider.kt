// Stand-in for Android's system media store (the "media" content provider), which Robolectric
// does not have and no registry serves. It lists the audio files of one folder and reads their
// tags through the com.kyant.tag stand-in (jaudiotagger).
//
// The folder is FolderMediaStoreProvider.musicDir, or else the system property vanilla.music.dir.
// Register it in the tests and the start command before the app queries the media store:
//     Robolectric.setupContentProvider(FolderMediaStoreProvider::class.java, MediaStore.AUTHORITY)
package mediastore

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Audio.AudioColumns
import com.kyant.tag.Metadata
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.CRC32
import org.jaudiotagger.audio.SupportedFileFormat

/**
 * Answers audio queries (content://media/external/audio/media and its /ID rows) with one row per
 * audio file under [musicDir]. A row's _ID is a checksum of the file's path, so it stays the same
 * across queries. Selections are `column op number` terms joined by AND, where number may be `?`.
 */
class FolderMediaStoreProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor {
        val id = uri.lastPathSegment?.toLongOrNull()
        val terms = parseSelection(selection, selectionArgs)
        val columns = projection ?: COLUMNS
        val cursor = MatrixCursor(columns)
        for (file in audioFiles()) {
            if (id != null && idOf(file) != id) continue
            val row = rowOf(file)
            if (terms.all { it.matches(row) }) cursor.addRow(columns.map { row[it] })
        }
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode))

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        if (fileOf(uri).delete()) 1 else 0

    /**
     * MediaStore.createWriteRequest and createDeleteRequest (Android R and later) ask for the
     * PendingIntent of the system's consent dialog. This one starts an activity named after the
     * request; the result the caller gets back for it stands for the user's answer.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? =
        if (method == "create_write_request" || method == "create_delete_request") {
            Bundle().apply {
                putParcelable("result", PendingIntent.getActivity(context, 0, Intent(method), PendingIntent.FLAG_IMMUTABLE))
            }
        } else {
            super.call(method, arg, extras)
        }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    private fun fileOf(uri: Uri): File {
        val id = ContentUris.parseId(uri)
        return audioFiles().firstOrNull { idOf(it) == id } ?: throw FileNotFoundException(uri.toString())
    }

    private fun rowOf(file: File): Map<String, Any?> {
        val metadata = Metadata.getMetadata(file.path)
        fun tag(name: String) = metadata?.fields?.get(name)?.joinToString("; ")
        fun number(name: String) = tag(name)?.substringBefore('/')?.trim()?.toIntOrNull()
        return mapOf(
            AudioColumns._ID to idOf(file),
            AudioColumns.DATA to file.path,
            AudioColumns.TITLE to (tag("TITLE") ?: file.nameWithoutExtension),
            AudioColumns.ALBUM to tag("ALBUM"),
            AudioColumns.ARTIST to tag("ARTIST"),
            AudioColumns.ALBUM_ARTIST to tag("ALBUMARTIST"),
            AudioColumns.GENRE to tag("GENRE"),
            AudioColumns.TRACK to number("TRACKNUMBER"),
            AudioColumns.DISC_NUMBER to number("DISCNUMBER"),
            AudioColumns.YEAR to tag("DATE")?.take(4)?.toIntOrNull(),
            AudioColumns.DURATION to (metadata?.durationMs ?: 0L),
            // bits per second, as the system media store gives it
            AudioColumns.BITRATE to (metadata?.bitrate ?: 0) * 1000,
            AudioColumns.IS_MUSIC to 1,
        )
    }

    companion object {
        /** The folder whose audio files are listed; null reads the system property vanilla.music.dir. */
        @JvmStatic
        var musicDir: File? = null
            get() = field ?: System.getProperty("vanilla.music.dir")?.let(::File)

        private val COLUMNS = arrayOf(
            AudioColumns._ID, AudioColumns.DATA, AudioColumns.TITLE, AudioColumns.ALBUM,
            AudioColumns.ARTIST, AudioColumns.ALBUM_ARTIST, AudioColumns.GENRE, AudioColumns.TRACK,
            AudioColumns.DISC_NUMBER, AudioColumns.YEAR, AudioColumns.DURATION, AudioColumns.BITRATE,
            AudioColumns.IS_MUSIC,
        )

        private val extensions = SupportedFileFormat.entries.map { it.filesuffix }.toSet()

        private val term = Regex("""(\w+)\s*(!=|<>|>=|<=|=|>|<)\s*(\?|-?\d+)""")

        private fun audioFiles(): List<File> =
            musicDir?.walk()?.filter { it.isFile && it.extension.lowercase() in extensions }?.sortedBy { it.path }?.toList()
                .orEmpty()

        private fun idOf(file: File): Long = CRC32().apply { update(file.absolutePath.toByteArray()) }.value

        /** Turns `a != 0 AND b >= ?` into terms; anything else is rejected. */
        private fun parseSelection(selection: String?, args: Array<String>?): List<Term> {
            if (selection.isNullOrBlank()) return emptyList()
            val values = args.orEmpty().iterator()
            return selection.trim().split(Regex("""\s+AND\s+""", RegexOption.IGNORE_CASE)).map { clause ->
                val (column, op, operand) = term.matchEntire(clause.trim())?.destructured
                    ?: throw IllegalArgumentException("Unsupported selection: $selection")
                Term(column, op, (if (operand == "?") values.next() else operand).toDouble())
            }
        }
    }
}

/** One `column op value` test of a selection; a missing or non-numeric value never matches. */
private class Term(val column: String, val op: String, val value: Double) {
    fun matches(row: Map<String, Any?>): Boolean {
        val order = (row[column] as? Number)?.toDouble()?.compareTo(value) ?: return false
        return when (op) {
            "=" -> order == 0
            "!=", "<>" -> order != 0
            ">=" -> order >= 0
            "<=" -> order <= 0
            ">" -> order > 0
            else -> order < 0
        }
    }
}
