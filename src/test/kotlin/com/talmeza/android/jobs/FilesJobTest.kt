package com.talmeza.android.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.talmeza.android.StandInJobTest
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Issue 16, files: browsing the shares from the home's Files shortcut, a folder's size, creating a text file. */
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
}
