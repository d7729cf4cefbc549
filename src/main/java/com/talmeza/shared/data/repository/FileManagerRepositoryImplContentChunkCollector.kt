package com.talmeza.shared.data.repository

import java.util.concurrent.atomic.AtomicReference

internal class FileManagerRepositoryImplContentChunkCollector(
    private val totalBytes: AtomicReference<Long?>,
    private val maxBytes: Long,
    private val chunks: MutableList<ByteArray>,
) : suspend (ByteArray) -> Unit {
    override suspend operator fun invoke(chunk: ByteArray) {
        // Checked before storing, so a chunk that would pass maxBytes is never kept; with maxBytes
        // 100 and 90 held, a 20-byte chunk throws.
        if ((totalBytes.get() ?: 0L) + chunk.size > maxBytes) throw FileManagerRepositoryImpl.FileContentTooLargeException()
        chunks += chunk
        totalBytes.set((totalBytes.get() ?: 0L) + chunk.size)
    }
}
