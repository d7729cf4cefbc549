package com.talmeza.shared.data.repository

import kotlinx.coroutines.delay

internal class DockerCreateRepositoryImplRetryDelay : suspend (Long) -> Unit {
    override suspend fun invoke(millis: Long) {
        // Suspends without blocking the thread and can be cancelled.
        delay(millis)
    }
}
