/*
 * Finds the batch whose newest task was created most recently and, only if every task in it is
 * terminal and its id isn't dismissed, tallies it into a FileTransferBatchResult; otherwise, or on
 * an empty list, returns null.
 */
@file:JvmName("FileTransferBatchResultKt")

package com.talmeza.shared.domain.filetransfer

fun List<FileTransferTask>.latestTerminalBatchResult(
    dismissedBatchIds: Set<String> = emptySet(),
): FileTransferBatchResult? {
    // Tasks without a batch id form a batch of their own, keyed by task id.
    val (batchId, tasks) = groupBy { task -> task.batchId ?: task.taskId }
        .maxByOrNull { (_, batchTasks) ->
            batchTasks.maxOfOrNull { task -> task.createdAtMillis } ?: Long.MIN_VALUE
        }
        ?: return null
    // A newer batch still in flight hides older finished ones, since only the newest batch is ever
    // examined.
    if (batchId in dismissedBatchIds || !tasks.all { task -> task.isTerminal }) {
        return null
    }

    val skippedCount = tasks.maxOfOrNull(FileTransferTask::batchSkippedCount)?.coerceAtLeast(0) ?: 0
    // Skipped items have no task, so the total is whichever is larger, the declared item count or
    // tasks plus skipped: 3 tasks, 2 skipped, batchItemCount 4 gives 5.
    val totalCount = maxOf(
        tasks.maxOfOrNull(FileTransferTask::batchItemCount) ?: tasks.size,
        tasks.size + skippedCount,
    )
    val failedTasks = tasks.filter { task -> task.state == FileTransferState.FAILED }

    return FileTransferBatchResult(
        batchId = batchId,
        totalCount = totalCount,
        completedCount = tasks.count { task -> task.state == FileTransferState.COMPLETED },
        failedCount = failedTasks.size,
        skippedCount = skippedCount,
        cancelledCount = tasks.count { task -> task.state == FileTransferState.CANCELLED },
        failedTaskIds = failedTasks.map { task -> task.taskId },
        failedDisplayNames = failedTasks.map { task -> task.displayName },
    )
}
