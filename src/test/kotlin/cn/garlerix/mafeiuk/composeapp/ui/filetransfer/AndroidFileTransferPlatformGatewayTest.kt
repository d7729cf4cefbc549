package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsProvider
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AndroidFileTransferPlatformGatewayTest {
    @Test
    fun deletingADocumentProviderDestinationRemovesTheDocument() {
        PickedDocuments.dir = File(ApplicationProvider.getApplicationContext<android.content.Context>().filesDir, "picked").apply { mkdirs() }
        val partial = File(PickedDocuments.dir, "movie.mkv").apply { writeText("partial download") }
        Robolectric.buildContentProvider(PickedDocuments::class.java).create(
            ProviderInfo().apply {
                authority = AUTHORITY
                exported = true
                grantUriPermissions = true
                readPermission = android.Manifest.permission.MANAGE_DOCUMENTS
                writePermission = android.Manifest.permission.MANAGE_DOCUMENTS
            },
        )
        val gateway = AndroidFileTransferPlatformGateway(ApplicationProvider.getApplicationContext())
        val token = DocumentsContract.buildDocumentUri(AUTHORITY, "movie.mkv").toString()

        // As a cancelled download does: a failed delete is not the caller's concern.
        runBlocking { runCatching { gateway.delete(token) } }

        assertFalse(partial.exists())
    }
}

private const val AUTHORITY = "com.talmeza.android.documents"

/** A document provider as the system's create-document picker hands out: the resolver's delete is not supported. */
class PickedDocuments : DocumentsProvider() {
    companion object { lateinit var dir: File }
    override fun onCreate() = true
    override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(arrayOf(DocumentsContract.Root.COLUMN_ROOT_ID))
    override fun queryDocument(documentId: String, projection: Array<out String>?): Cursor =
        MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID)).apply { addRow(arrayOf(documentId)) }
    override fun queryChildDocuments(parentDocumentId: String, projection: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
    override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(dir, documentId), ParcelFileDescriptor.parseMode(mode))
    override fun deleteDocument(documentId: String) {
        File(dir, documentId).delete()
    }
}
