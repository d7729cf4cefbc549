/*
 * Generates a random state string from 16 SecureRandom bytes, giving 32 lowercase hex characters;
 * toUByte makes a byte of -1 print as "ff".
 */
package com.talmeza.shared.auth.usecase

import java.security.SecureRandom

class RandomAuthStateGenerator : AuthStateGenerator {
    override fun generate(): String {
        val bytes = ByteArray(16).also { SecureRandom().nextBytes(it) }
        // Lowercase hex, two digits per byte
        return bytes.joinToString(separator = "") { byte ->
            byte.toUByte().toString(16).padStart(2, '0')
        }
    }
}
