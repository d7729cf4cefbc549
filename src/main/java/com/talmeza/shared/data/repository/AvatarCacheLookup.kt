/*
 * Separates a cache hit, whose data URL may itself be null, from a miss.
 */
package com.talmeza.shared.data.repository

internal sealed interface AvatarCacheLookup {
    data class Cached(
        val dataUrl: String?,
    ) : AvatarCacheLookup

    data object Missing : AvatarCacheLookup
}
