package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.entitlement.EntitlementCache
import com.talmeza.shared.domain.entitlement.VerifiedEntitlement
import com.talmeza.shared.storage.SecureStorage
import kotlinx.serialization.json.Json

/**
 * SecureStorage-backed implementation of [EntitlementCache].
 *
 * The cached value is the serialized [VerifiedEntitlement].
 * On any read that fails to parse the stored value, the entry is cleared.
 */
class SecureStorageEntitlementCache(
    private val secureStorage: SecureStorage,
    private val json: Json = Json,
) : EntitlementCache {

    override suspend fun read(): VerifiedEntitlement? {
        val raw = secureStorage.get(ENTITLEMENT_KEY) ?: return null
        // Any decode failure, such as a changed schema or corrupt text, is handled the same way.
        return runCatching { json.decodeFromString(VerifiedEntitlement.serializer(), raw) }
            .getOrElse {
                // The bad entry is removed so later reads return null at once instead of failing
                // again.
                secureStorage.remove(ENTITLEMENT_KEY)
                null
            }
    }

    override suspend fun write(value: VerifiedEntitlement) {
        secureStorage.put(ENTITLEMENT_KEY, json.encodeToString(VerifiedEntitlement.serializer(), value))
    }

    override suspend fun clear() {
        secureStorage.remove(ENTITLEMENT_KEY)
    }

    private companion object {
        /**
         * Changing this key orphans any existing cached entitlement, so every read returns null
         * until the next write.
         */
        const val ENTITLEMENT_KEY = "pro_entitlement_verified_v1"
    }
}
