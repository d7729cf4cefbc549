/*
 * Declares suspending operations for one profile: loading the user directory, a user's detail,
 * avatar and enhancements, and changing one share permission, each wrapped in AppResult, plus
 * cache getters.
 */
package com.talmeza.shared.domain.users

import com.talmeza.shared.common.model.AppResult

interface UserRepository {
    suspend fun loadDirectory(profileId: String): AppResult<UserDirectorySnapshot>
    suspend fun loadDetail(profileId: String, userName: String): AppResult<UserDetail>
    suspend fun loadAvatar(profileId: String, userName: String): AppResult<String?>
    suspend fun loadEnhancements(profileId: String): AppResult<UserEnhancementSnapshot>
    /**
     * Yields a UserDetail, not Unit, so a successful call hands back user data.
     */
    suspend fun updateSharePermission(
        profileId: String,
        userName: String,
        shareName: String,
        accessLevel: ShareAccessLevel,
    ): AppResult<UserDetail>
    /**
     * The cache getters return plain nullable values rather than AppResult.
     */
    suspend fun getCachedDirectory(profileId: String): UserDirectorySnapshot?
    suspend fun getCachedDetail(profileId: String, userName: String): UserDetail?
    suspend fun getCachedEnhancements(profileId: String): UserEnhancementSnapshot?
}
