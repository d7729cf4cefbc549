package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The Control.php fields the file jobs post (rename, copy/move): the action number the server runs and where the result goes. */
class FileManagerOperationFieldsTest {
    @Test
    fun renameKeepsTheFolderAndPicksTheActionByKind() {
        val file = buildFileManagerOperationFields(FileManagerOperation.Rename("/mnt/user/media/readme.txt", " notes.md ", FileManagerEntryKind.FILE))!!
        assertEquals(listOf("file", "7", "%2Fmnt%2Fuser%2Fmedia%2Freadme.txt", "notes.md"), listOf(file["mode"], file["action"], file["source"], file["target"]))
        val folder = buildFileManagerOperationFields(FileManagerOperation.Rename("/mnt/user/media/Movies", "Films", FileManagerEntryKind.DIRECTORY))!!
        assertEquals("2", folder["action"])
        // A name that would reach another folder is not sent.
        assertNull(buildFileManagerOperationFields(FileManagerOperation.Rename("/mnt/user/media/readme.txt", "../x", FileManagerEntryKind.FILE)))
    }

    @Test
    fun copyAndMoveTargetTheFolderAndRefuseMovingAFolderIntoItself() {
        val copy = buildFileManagerOperationFields(FileManagerOperation.Copy(listOf("/mnt/user/media/readme.txt"), "/mnt/user/backups", overwriteExisting = true))!!
        assertEquals(listOf("3", "%2Fmnt%2Fuser%2Fbackups%2F", "1"), listOf(copy["action"], copy["target"], copy["exist"]))
        assertEquals("", buildFileManagerOperationFields(FileManagerOperation.Move(listOf("/mnt/user/media/readme.txt"), "/mnt/user/backups"))!!["exist"])
        assertNull(buildFileManagerOperationFields(FileManagerOperation.Move(listOf("/mnt/user/media"), "/mnt/user/media/Movies")))
    }
}
