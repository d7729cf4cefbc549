/*
 * Caches the bytes loaded per URL in three maps: a size-bounded LRU of successful payloads, a
 * count-bounded set of recent failures that expire after a TTL, and in-flight loads that
 * concurrent callers share. Each load checks these maps in that order under one mutex. Only the
 * caller that creates the deferred runs the loader; the others await it. The owner then records
 * the result and completes the deferred, and this cleanup runs even if the owner is cancelled.
 */
package coil3.compose

import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class NetworkImageRequestCache(
    private val maxSuccessBytes: Int = DEFAULT_MAX_SUCCESS_BYTES,
    private val maxFailureEntries: Int = DEFAULT_MAX_FAILURE_ENTRIES,
    private val failureTtlMillis: Long = DEFAULT_FAILURE_TTL_MILLIS,
    private val nowMillis: () -> Long = ::monotonicNowMillis,
) {
    private val mutex = Mutex()
    private val successfulResponses = LinkedHashMap<String, ByteArray>()
    private val failedResponses = LinkedHashMap<String, Long>()
    private val inFlightRequests = LinkedHashMap<String, CompletableDeferred<ByteArray?>>()
    private var successfulResponseBytes = 0

    /**
     * Returns the cached bytes, null for a failure still within its TTL, or the result of one
     * shared loader call; loader errors other than cancellation become null.
     */
    suspend fun load(url: String, loader: suspend (String) -> ByteArray?): ByteArray? {
        var cachedSuccess: ByteArray? = null
        var cacheResolved = false
        var request: CompletableDeferred<ByteArray?>? = null
        var ownsRequest = false

        mutex.withLock {
            cachedSuccess = successfulResponses.remove(url)
            if (cachedSuccess != null) {
                // Re-insert so the entry becomes the most recently used one.
                successfulResponses[url] = requireNotNull(cachedSuccess)
                cacheResolved = true
                return@withLock
            }

            val cachedFailureAt = failedResponses[url]
            // With the default TTL, a failure stored at 1,000 ms still blocks a retry at 500,000
            // ms (499,000 < 900,000), so the call returns null without loading; an expired failure
            // is dropped below and loaded again.
            if (cachedFailureAt != null && nowMillis() - cachedFailureAt < failureTtlMillis) {
                cacheResolved = true
                return@withLock
            }
            failedResponses.remove(url)

            request = inFlightRequests[url] ?: CompletableDeferred<ByteArray?>().also { created ->
                inFlightRequests[url] = created
                ownsRequest = true
            }
        }

        if (cacheResolved) return cachedSuccess
        val deferred = requireNotNull(request)
        // Waiters get whatever the owner completes with, including null if the owner was
        // cancelled.
        if (!ownsRequest) return deferred.await()

        val bytes = try {
            // An empty payload counts as a failure, like a thrown error.
            loader(url)?.takeIf { it.isNotEmpty() }
        } catch (cancelled: CancellationException) {
            // Cancellation is not stored as a failure; waiters get null and the next call loads
            // again.
            withContext(NonCancellable) {
                mutex.withLock {
                    inFlightRequests.remove(url)
                    deferred.complete(null)
                }
            }
            throw cancelled
        } catch (_: Throwable) {
            null
        }

        withContext(NonCancellable) {
            mutex.withLock {
                inFlightRequests.remove(url)
                if (bytes == null) {
                    rememberFailure(url)
                } else {
                    rememberSuccess(url, bytes)
                }
                deferred.complete(bytes)
            }
        }
        return bytes
    }

    private fun rememberSuccess(url: String, bytes: ByteArray) {
        failedResponses.remove(url)
        successfulResponses.remove(url)?.let { successfulResponseBytes -= it.size }
        // A single payload larger than the whole budget is not cached, and no other entry is
        // evicted.
        if (bytes.size > maxSuccessBytes) return

        successfulResponses[url] = bytes
        successfulResponseBytes += bytes.size
        // Evicts from the least recently used end: with a 16 MiB cap holding 10 MiB then 5 MiB,
        // adding 4 MiB gives 19 MiB, so the 10 MiB entry is dropped, leaving 9 MiB.
        while (successfulResponseBytes > maxSuccessBytes && successfulResponses.isNotEmpty()) {
            val oldestKey = successfulResponses.keys.first()
            successfulResponses.remove(oldestKey)?.let { successfulResponseBytes -= it.size }
        }
    }

    private fun rememberFailure(url: String) {
        successfulResponses.remove(url)?.let { successfulResponseBytes -= it.size }
        // Removing first moves a repeated failure to the newest end, so the trim below drops the
        // oldest entries.
        failedResponses.remove(url)
        failedResponses[url] = nowMillis()
        while (failedResponses.size > maxFailureEntries) {
            failedResponses.remove(failedResponses.keys.first())
        }
    }
}

private val imageCacheStart = TimeSource.Monotonic.markNow()

/**
 * Milliseconds since the mark; changes to the wall clock do not affect it.
 */
private fun monotonicNowMillis(): Long = imageCacheStart.elapsedNow().inWholeMilliseconds

private const val DEFAULT_MAX_SUCCESS_BYTES = 16 * 1024 * 1024

private const val DEFAULT_MAX_FAILURE_ENTRIES = 512

private const val DEFAULT_FAILURE_TTL_MILLIS = 15 * 60 * 1000L
