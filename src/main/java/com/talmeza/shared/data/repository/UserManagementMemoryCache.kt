/*
 * Holds per-profile user data in memory: directory snapshots, enhancement snapshots, parsed
 * directory entries, user details and avatar data URLs. Every read and write runs under one Mutex,
 * so concurrent coroutines never see a half-applied putDirectory. User names are lowercased on
 * each store and lookup, which makes name lookups case-insensitive.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.data.parser.ParsedWebGuiUser
import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserDirectorySnapshot
import com.talmeza.shared.domain.users.UserEnhancementSnapshot
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class UserManagementMemoryCache {
    private val mutex = Mutex()
    /**
     * The outer maps are keyed by profile id, and the inner maps by lowercased user name.
     */
    private val directories = mutableMapOf<String, UserDirectorySnapshot>()
    private val enhancements = mutableMapOf<String, UserEnhancementSnapshot>()
    /**
     * Replaced as a whole on each putDirectory, so entries for users missing from the newest
     * directory disappear.
     */
    private val references = mutableMapOf<String, Map<String, ParsedWebGuiUser>>()
    private val details = mutableMapOf<String, MutableMap<String, UserDetail>>()
    private val avatars = mutableMapOf<String, MutableMap<String, String?>>()

    suspend fun directory(profileId: String): UserDirectorySnapshot? = mutex.withLock { directories[profileId] }
    suspend fun enhancements(profileId: String): UserEnhancementSnapshot? = mutex.withLock { enhancements[profileId] }
    suspend fun detail(profileId: String, userName: String): UserDetail? =
        mutex.withLock { details[profileId]?.get(userName.lowercase()) }
    suspend fun reference(profileId: String, userName: String): ParsedWebGuiUser? =
        mutex.withLock { references[profileId]?.get(userName.lowercase()) }

    // A stored null avatar still counts as cached, so only an absent key is Missing.
    suspend fun avatar(profileId: String, userName: String): AvatarCacheLookup =
        mutex.withLock {
            val bucket = avatars[profileId]
            val key = userName.lowercase()
            if (bucket != null && bucket.containsKey(key)) AvatarCacheLookup.Cached(bucket[key])
            else AvatarCacheLookup.Missing
        }

    /**
     * Besides storing the directory, prunes cached details and avatars to the names it lists. If
     * the new directory lists "Alice" and "bob", the cached detail for "carol" is dropped and the
     * one for "alice" stays. A profile with no details or avatars yet is left alone.
     */
    suspend fun putDirectory(
        profileId: String,
        directory: UserDirectorySnapshot,
        parsedUsers: List<ParsedWebGuiUser>
    ): Boolean? =
        mutex.withLock {
            directories[profileId] = directory
            references[profileId] = parsedUsers.associateBy { it.name.lowercase() }
            val validNames = parsedUsers.mapTo(linkedSetOf()) { it.name.lowercase() }
            details[profileId]?.keys?.retainAll(validNames)
            avatars[profileId]?.keys?.retainAll(validNames)
        }

    suspend fun putEnhancements(profileId: String, snapshot: UserEnhancementSnapshot) {
        mutex.withLock { enhancements[profileId] = snapshot }
    }

    suspend fun putDetail(profileId: String, detail: UserDetail) {
        mutex.withLock {
            details.getOrPut(profileId) { mutableMapOf() }[detail.userName.lowercase()] = detail
        }
    }

    suspend fun putAvatar(profileId: String, userName: String, dataUrl: String?) {
        mutex.withLock {
            avatars.getOrPut(profileId) { mutableMapOf() }[userName.lowercase()] = dataUrl
        }
    }
}

/**
 * Process-wide instance used by UserRepositoryImpl's public constructor, so all repositories built
 * that way share cached data.
 */
internal val SharedUserManagementMemoryCache = UserManagementMemoryCache()
