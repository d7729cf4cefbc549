package com.talmeza.shared.domain.filetransfer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FileTransferBatchResultTest {
    private fun task(id: String, state: FileTransferState, createdAt: Long = 1L) = FileTransferTask(
        taskId = id,
        profileId = "p",
        direction = FileTransferDirection.values().first(),
        displayName = id,
        localToken = "t",
        remotePath = "/mnt/user/$id",
        totalBytes = 1L,
        state = state,
        createdAtMillis = createdAt,
        batchId = "b",
        batchItemCount = 2,
    )

    @Test
    fun batchResultWaitsForTerminalTasksAndReportsStatus() {
        assertNull(listOf(task("a", FileTransferState.COMPLETED), task("b", FileTransferState.RUNNING)).latestTerminalBatchResult())

        val cancelledOnly = listOf(task("a", FileTransferState.COMPLETED), task("b", FileTransferState.CANCELLED))
            .latestTerminalBatchResult()!!
        // Cancelled without failures: FAILED status but no failed items.
        assertEquals(FileTransferTaskStatus.FAILED, cancelledOnly.status)
        assertEquals(0, cancelledOnly.failedCount)
        assertEquals(1, cancelledOnly.succeededCount)

        val done = listOf(task("a", FileTransferState.COMPLETED), task("b", FileTransferState.COMPLETED))
            .latestTerminalBatchResult()!!
        assertEquals(FileTransferTaskStatus.COMPLETED, done.status)
    }
}
