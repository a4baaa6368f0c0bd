package com.kyant.vanilla.data.source

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResultLauncher
import com.kyant.datasaver.DataSaver
import com.kyant.datasaver.MutableSaveableListState
import com.kyant.vanilla.data.browsable.Folder
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * Folders the media store does not list, picked by the user as document trees and scanned by a
 * full scan.
 */
@OptIn(ExperimentalSerializationApi::class)
object MediaStoreManager {
    /**
     * The picked trees, each a Folder whose path is the tree URI.
     */
    val extraScanFolders: MutableSaveableListState<Folder> = DataSaver(
        { folders: List<Folder> -> ProtoBuf.encodeToByteArray(ListSerializer(Folder.serializer()), folders) },
        { bytes: ByteArray -> ProtoBuf.decodeFromByteArray(ListSerializer(Folder.serializer()), bytes) }
    ).let { saver ->
        val initValue: List<Folder> = try {
            saver.readData(emptyList(), "ms__extra_scan_folders")
        } catch (e: Exception) {
            emptyList()
        }
        MutableSaveableListState(saver, "ms__extra_scan_folders", initValue)
    }

    /**
     * Opens the system folder picker (ACTION_OPEN_DOCUMENT_TREE). The activity that shows the
     * media store settings registers it, handing the result to [addExtraScanFolder].
     */
    lateinit var mediaStoreLauncher: ActivityResultLauncher<Uri?>

    /**
     * Keeps read access to the picked tree across restarts and adds it once; a cancelled pick
     * (null) does nothing.
     */
    fun addExtraScanFolder(context: Context, treeUri: Uri?) {
        if (treeUri == null) return
        context.contentResolver.takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val folder = Folder(treeUri.toString())
        if (folder !in extraScanFolders) extraScanFolders.add(folder)
    }

    /**
     * The document URIs of the audio files anywhere under the extra folders, told by their
     * extension. Call it off the main thread.
     */
    fun getAudioFileUrisInExtraScanFolders(context: Context): List<Uri> {
        val audioExtensions = MediaStoreRefreshActions().getAudioExtensions()
        val uris = mutableListOf<Uri>()
        extraScanFolders.toList().forEach { folder ->
            val treeUri = Uri.parse(folder.path)
            try {
                val pending = ArrayDeque(listOf(DocumentsContract.getTreeDocumentId(treeUri)))
                while (pending.isNotEmpty()) {
                    context.contentResolver.query(
                        DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, pending.removeFirst()),
                        arrayOf(
                            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                            DocumentsContract.Document.COLUMN_MIME_TYPE
                        ),
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val documentId = cursor.getString(0)
                            if (cursor.getString(2) == DocumentsContract.Document.MIME_TYPE_DIR) {
                                pending.add(documentId)
                            } else if (cursor.getString(1).substringAfterLast('.', "").lowercase() in audioExtensions) {
                                uris.add(DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A tree whose access was revoked or that is gone is skipped.
                e.printStackTrace()
            }
        }
        return uris
    }
}
