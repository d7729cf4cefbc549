package cn.garlerix.mafeiuk.composeapp.ui.users

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.ShareSecurityMode
import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserDirectorySnapshot
import com.talmeza.shared.domain.users.UserEnhancementSnapshot
import com.talmeza.shared.domain.users.UserSharePermission

/**
 * Only SECURE and PRIVATE shares accept a per-user level; SECURE offers read-write and read-only,
 * PRIVATE adds no-access, and PUBLIC or UNKNOWN accept none.
 */
private fun UserSharePermission.allows(accessLevel: ShareAccessLevel): Boolean =
    when (securityMode) {
        ShareSecurityMode.SECURE ->
            accessLevel in setOf(ShareAccessLevel.READ_WRITE, ShareAccessLevel.READ_ONLY)
        ShareSecurityMode.PRIVATE ->
            accessLevel in setOf(ShareAccessLevel.READ_WRITE, ShareAccessLevel.READ_ONLY, ShareAccessLevel.NO_ACCESS)
        ShareSecurityMode.PUBLIC, ShareSecurityMode.UNKNOWN -> false
    }

/** Keeps one controller per profile, server, destination and access decision; the loaders always call the latest lambdas. */
@Composable
fun rememberUserManagementController(
    profileId: String,
    serverName: String,
    destination: UserManagementDestination,
    accessDecision: AccessDecision,
    getCachedDirectory: suspend (String) -> UserDirectorySnapshot?,
    getCachedEnhancements: suspend (String) -> UserEnhancementSnapshot?,
    getCachedDetail: suspend (String, String) -> UserDetail?,
    loadDirectory: suspend (String) -> AppResult<UserDirectorySnapshot>,
    loadEnhancements: suspend (String) -> AppResult<UserEnhancementSnapshot>,
    loadDetail: suspend (String, String) -> AppResult<UserDetail>,
    updatePermission: suspend (String, String, ShareAccessLevel) -> AppResult<UserDetail>,
    loadAvatar: suspend (String, String) -> AppResult<String>
): UserManagementController {
    val coroutineScope = rememberCoroutineScope()
    // Each loader is read through updated state so the remembered controller calls the lambdas
    // from the latest composition without being recreated.
    val cachedDirectoryState = rememberUpdatedState(getCachedDirectory)
    val cachedEnhancementsState = rememberUpdatedState(getCachedEnhancements)
    val cachedDetailState = rememberUpdatedState(getCachedDetail)
    val directoryState = rememberUpdatedState(loadDirectory)
    val enhancementsState = rememberUpdatedState(loadEnhancements)
    val detailState = rememberUpdatedState(loadDetail)
    val updatePermissionState = rememberUpdatedState(updatePermission)
    val avatarState = rememberUpdatedState(loadAvatar)
    // A change to any key builds a fresh controller, and the DisposableEffect below disposes the
    // previous one; changed loader lambdas alone never rebuild it.
    val controller = remember(profileId, serverName, destination, accessDecision, coroutineScope) {
        UserManagementController(
            profileId,
            serverName,
            destination,
            accessDecision,
            coroutineScope,
            { requestedProfileId -> cachedDirectoryState.value(requestedProfileId) },
            { requestedProfileId -> cachedEnhancementsState.value(requestedProfileId) },
            { requestedProfileId, userName -> cachedDetailState.value(requestedProfileId, userName) },
            { requestedProfileId -> directoryState.value(requestedProfileId) },
            { requestedProfileId -> enhancementsState.value(requestedProfileId) },
            { requestedProfileId, userName -> detailState.value(requestedProfileId, userName) },
            { shareName, accessLevel ->
                // Permission updates apply to the user shown on the detail destination, if any.
                val userName = (destination as? UserManagementDestination.Detail)?.userName ?: ""
                // The update lambda captures destination, which is a remember key, so a new
                // destination yields a new controller; on a non-detail destination the user name
                // passed is empty.
                updatePermissionState.value(userName, shareName, accessLevel)
            },
            { requestedProfileId, userName -> avatarState.value(requestedProfileId, userName) }
        )
    }
    // Keyed on the controller, so disposal runs when the controller is replaced or leaves
    // composition.
    DisposableEffect(controller) {
        UserManagementControllerRememberUserManagementControllerLambdaInlinedOnDisposeClosure1x0x1(controller)
    }
    return controller
}

/**
 * Session, authorization and CSRF errors ask for credentials; unsupported versions and parse
 * errors mean the server cannot be handled; everything else is a general failure.
 */
private fun AppError.toUserManagementFailure(): UserManagementFailure =
    when (this) {
        AppError.SessionExpired, AppError.Unauthorized, AppError.CsrfRequired -> UserManagementFailure.CREDENTIAL_REQUIRED
        AppError.UnsupportedServerVersion, AppError.ParseError -> UserManagementFailure.UNSUPPORTED
        else -> UserManagementFailure.GENERAL
    }
