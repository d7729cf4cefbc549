package com.talmeza.shared.storage

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CachedSecureStorageTest {
    private class CountingStorage : SecureStorage {
        val values = mutableMapOf<String, String>()
        var reads = 0
        var failWrites = false
        override suspend fun put(key: String, value: String) {
            if (failWrites) error("disk full")
            values[key] = value
        }
        override suspend fun get(key: String): String? = values[key].also { reads++ }
        override suspend fun remove(key: String) { values.remove(key) }
        override suspend fun clear() = values.clear()
    }

    @Test
    fun readsOnceAndKeepsTheCacheWhenAWriteFails() = runBlocking {
        val delegate = CountingStorage()
        val storage = CachedSecureStorage(delegate)
        assertNull(storage.get("api_key"))
        assertNull(storage.get("api_key"))
        assertEquals(1, delegate.reads)

        storage.put("api_key", "one")
        delegate.failWrites = true
        runCatching { storage.put("api_key", "two") }
        assertEquals("one", storage.get("api_key"))

        storage.remove("api_key")
        assertNull(storage.get("api_key"))
        assertEquals(1, delegate.reads)
    }
}
