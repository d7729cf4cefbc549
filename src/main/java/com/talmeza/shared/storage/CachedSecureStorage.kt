/*
 * Wraps another SecureStorage so each key is read from it only once until clear; later reads are
 * served from memory. Writes and removals reach the delegate first and then update the cache, all
 * behind one mutex.
 */
package com.talmeza.shared.storage

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps an in-memory copy of every key written, read or removed through the delegate.
 * All operations are serialized by a mutex.
 */
class CachedSecureStorage(
    private val delegate: SecureStorage,
) : SecureStorage {

    private val mutex = Mutex()
    /**
     * Records keys whose state is known, so a cached null meaning absent differs from a key never
     * read.
     */
    private val loadedKeys = mutableSetOf<String>()
    private val values = mutableMapOf<String, String?>()

    override suspend fun put(key: String, value: String) = mutex.withLock {
        // If the delegate throws, the cache is left unchanged.
        delegate.put(key, value)
        loadedKeys += key
        values[key] = value
    }

    override suspend fun get(key: String): String? = mutex.withLock {
        if (key in loadedKeys) return@withLock values[key]

        val value = delegate.get(key)
        loadedKeys += key
        values[key] = value
        value
    }

    override suspend fun remove(key: String) = mutex.withLock {
        delegate.remove(key)
        // Caching null lets later gets skip the delegate.
        loadedKeys += key
        values[key] = null
    }

    override suspend fun clear() {
        mutex.withLock {
            delegate.clear()
            loadedKeys.clear()
            values.clear()
        }
    }
}
