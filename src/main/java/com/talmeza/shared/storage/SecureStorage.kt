/*
 * Suspending key-value contract for secrets, which CachedSecureStorage wraps with an in-memory
 * cache.
 */
package com.talmeza.shared.storage

/**
 * Key-value storage for secrets.
 */
interface SecureStorage {
    suspend fun put(key: String, value: String)
    suspend fun get(key: String): String?
    suspend fun remove(key: String)
    suspend fun clear()
}
