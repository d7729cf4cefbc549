package com.talmeza.android.jobs

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.hasDescription
import com.talmeza.android.shown
import com.talmeza.android.waitGone
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Files: browsing the shares from the home's Files shortcut, a folder's size, creating a text file, uploading a picked file. */
@RunWith(RobolectricTestRunner::class)
class FilesJobTest : StandInJobTest() {
    private fun file(path: String) = File(standIn.server.state.root, path)

    @Test
    fun browsingAFolderItsSizeAndANewTextFile() {
        compose.signIn(standIn)
        storeWebSession()
        compose.tap("Files")
        // The page opens on no folder; the location menu in the top bar picks the user shares.
        compose.waitForText("Empty folder")
        compose.tap("mnt")
        compose.tap("User shares")
        compose.waitForText("appdata", 30_000)
        compose.waitForText("backups")
        compose.tap("media")
        compose.waitForText("readme.txt")
        // The folder's size comes from the server's calculation.
        compose.onAllNodes(hasTrimmedText("Movies") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnLongClick)
        compose.tap("Storage")
        compose.waitFor(hasTextPart("4096"))
        compose.tap("Close")
        // A blank name cannot be saved; a name without an extension gets ".txt".
        compose.tap("New text file")
        compose.waitForText("Save")
        compose.onNode(hasTrimmedText("Save") and hasClickAction()).assertIsNotEnabled()
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("notes")
        compose.tap("Save")
        compose.waitForText("notes.txt")
        assertEquals("", file("mnt/user/media/notes.txt").readText())
    }

    /** The system picker is answered with documents served by [PickedFiles]. */
    private fun pick(name: String) {
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(compose.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://$PICKED/$name")))
    }

    @Test
    fun uploadingAPickedFileAndClearingItFromTransfers() {
        PickedFiles.dir = File(state.root, "phone").apply { mkdirs() }
        File(PickedFiles.dir, "readme.txt").writeText("from the phone")
        File(PickedFiles.dir, "report.txt").writeText("quarterly numbers")
        Robolectric.setupContentProvider(PickedFiles::class.java, PICKED)
        compose.signIn(standIn)
        storeWebSession()
        compose.tap("Files")
        compose.waitForText("Empty folder")
        compose.tap("mnt")
        compose.tap("User shares")
        compose.waitForText("media", 30_000)
        compose.tap("media")
        compose.waitForText("readme.txt", 30_000)
        val readme = file("mnt/user/media/readme.txt").readText()
        // A picked name that clashes with the folder asks first; Skip leaves the server's file alone.
        compose.click(hasDescription("Create new"))
        compose.tap("Upload files")
        pick("readme.txt")
        compose.waitForText("File already exists")
        compose.tap("Skip")
        compose.waitGone(hasTrimmedText("File already exists"))
        assertEquals(readme, file("mnt/user/media/readme.txt").readText())
        // A new name uploads in chunks to Control.php; the listing shows it once the transfer completes.
        compose.click(hasDescription("Create new"))
        compose.tap("Upload files")
        pick("report.txt")
        compose.waitForText("report.txt", 30_000)
        assertEquals("quarterly numbers", file("mnt/user/media/report.txt").readText())
        // The Transfers page lists the finished upload until it is removed.
        compose.click(hasDescription("Transfers"))
        compose.waitForText("Completed", 30_000)
        compose.click(hasDescription("Remove") and shown)
        compose.waitGone(hasTrimmedText("Completed") and shown)
    }
}

private const val PICKED = "com.talmeza.android.picked"

/** Documents as the system picker hands them: a display name and size from query, bytes from openFile. */
class PickedFiles : ContentProvider() {
    companion object { lateinit var dir: File }
    private fun local(uri: Uri) = File(dir, uri.lastPathSegment.orEmpty())
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(local(uri).name, local(uri).length())) }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(local(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "text/plain"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
