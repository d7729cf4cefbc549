/*
 * Drives a user-management screen: it reads cached data and then loads a user directory, per-user
 * enhancement data, one user's detail and avatars through injected suspend lambdas. It merges
 * everything into one immutable UserManagementUiState exposed as a StateFlow. Every load runs in
 * the supplied coroutine scope and carries a serial number, and results whose serial is no longer
 * current are dropped, so a reload or close silently discards older work. The composable factory
 * wraps the loaders so one remembered controller always calls the newest lambdas, and binds the
 * controller's lifetime to composition. Permission changes go through updateSharePermission, which
 * checks the share's security mode first.
 */
package cn.garlerix.mafeiuk.composeapp.ui.users

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserDirectorySnapshot
import com.talmeza.shared.domain.users.UserEnhancementSnapshot
import com.talmeza.shared.domain.users.UserSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import com.talmeza.shared.domain.users.ShareSecurityMode
import com.talmeza.shared.domain.users.UserSharePermission

/**
 * All mutable fields below are read and written from coroutines launched in coroutineScope, and
 * every loader receives profileId as its first argument.
 */
internal class UserManagementController(
    private val profileId: String,
    serverName: String,
    internal val destination: UserManagementDestination,
    private val accessDecision: AccessDecision,
    private val coroutineScope: CoroutineScope,
    private val getCachedDirectory: suspend (String) -> UserDirectorySnapshot?,
    private val getCachedEnhancements: suspend (String) -> UserEnhancementSnapshot?,
    private val getCachedDetail: suspend (String, String) -> UserDetail?,
    private val loadDirectory: suspend (String) -> AppResult<UserDirectorySnapshot>,
    private val loadEnhancements: suspend (String) -> AppResult<UserEnhancementSnapshot>,
    private val loadDetail: suspend (String, String) -> AppResult<UserDetail>,
    private val updatePermission: suspend (
        shareName: String,
        accessLevel: ShareAccessLevel,
    ) -> AppResult<UserDetail>,
    private val loadAvatar: suspend (profileId: String, userName: String) -> AppResult<String?>,
) {
    /**
     * Fixed at construction; publish writes it back on every emission, so the state's server name
     * never drifts from it.
     */
    private val displayServerName = serverName
    private val mutableState = MutableStateFlow(
        UserManagementUiState(
            profileId = profileId,
            serverName = displayServerName,
            destination = destination,
        ),
    )
    /**
     * Read-only view for the UI; only this class writes mutableState.
     */
    val state: StateFlow<UserManagementUiState> = mutableState.asStateFlow()

    // Bumped on every reload or close; coroutines only apply results while their serial is still current.
    private var requestSerial = 0L
    /**
     * The single load coroutine; start cancels it before launching a replacement.
     */
    private var activeJob: Job? = null
    /**
     * Holds at most one permission update; a newer update replaces and cancels the previous job.
     */
    private var permissionUpdateJob: Job? = null
    /**
     * One-way flag: once set, publish emits nothing and isCurrent is always false.
     */
    private var closed = false
    /**
     * Directory and enhancement snapshots feed mergedUsers; the detail snapshot is passed to the
     * state as-is.
     */
    private var directorySnapshot: UserDirectorySnapshot? = null
    private var enhancementSnapshot: UserEnhancementSnapshot? = null
    private var detailSnapshot: UserDetail? = null
    /**
     * Keyed by lower-cased user name. A null value records a failed load, and because
     * launchAvatarLoads checks containsKey, that user is not retried until the key is pruned.
     */
    private val avatarData = linkedMapOf<String, String?>()
    /**
     * Cancelled and cleared on every start and on close, so avatar loads never outlive the request
     * that launched them.
     */
    private val avatarJobs = mutableListOf<Job>()

    /**
     * Only an Allowed decision starts loading, with the cache first; the other decisions end
     * loading with a blocking failure, and refresh stays a no-op for them.
     */
    init {
        when (accessDecision) {
            AccessDecision.Allowed -> start(includeCache = true)
            is AccessDecision.RequiresPro -> mutableState.value = mutableState.value.copy(
                initialLoading = false,
                blockingFailure = UserManagementFailure.ENTITLEMENT_REQUIRED,
            )
            is AccessDecision.VerificationUnavailable -> mutableState.value = mutableState.value.copy(
                initialLoading = false,
                blockingFailure = UserManagementFailure.GENERAL,
            )
        }
    }

    /**
     * A manual refresh skips the cache read and goes straight to the network.
     */
    fun refresh() {
        if (closed || accessDecision != AccessDecision.Allowed) return
        start(includeCache = false)
    }

    /**
     * Reloads only while a credential failure is shown, whether it is blocking or inline; other
     * failures are left alone.
     */
    fun retryAfterCredentialReady() {
        val current = mutableState.value
        if (
            current.blockingFailure == UserManagementFailure.CREDENTIAL_REQUIRED ||
            current.inlineFailure == UserManagementFailure.CREDENTIAL_REQUIRED
        ) {
            refresh()
        }
    }

    /**
     * The share is matched with its name trimmed and ignoring case, so " Media " finds "media",
     * and the matched permission's own spelling is sent to updatePermission.
     */
    fun updateSharePermission(shareName: String, accessLevel: ShareAccessLevel) {
        val detail = detailSnapshot ?: return
        val permission = detail.permissions.firstOrNull { current ->
            current.shareName.equals(shareName.trim(), ignoreCase = true)
        } ?: return
        // These guards run after the lookup; a missing detail or share returns just as quietly as
        // a closed controller or an update already in progress.
        if (closed || accessDecision != AccessDecision.Allowed || mutableState.value.permissionUpdateInProgress) return
        // The requested level must be valid for the share's security mode; for example, NO_ACCESS
        // on a SECURE share is dropped here.
        if (!permission.allows(accessLevel)) return

        // The serial is captured, not bumped, so an update does not cancel loading; a refresh
        // started while it runs makes its result stale.
        val serial = requestSerial
        mutableState.value = mutableState.value.copy(
            permissionUpdateInProgress = true,
            permissionUpdateFeedback = null,
            inlineFailure = null,
        )
        permissionUpdateJob?.cancel()
        permissionUpdateJob = coroutineScope.launch {
            when (val result = updatePermission(permission.shareName, accessLevel)) {
                is AppResult.Success -> if (isCurrent(serial)) {
                    // The server's returned detail replaces the snapshot, and publish rebuilds
                    // users and detail before the progress flag and feedback are set.
                    detailSnapshot = result.data
                    publish()
                    mutableState.value = mutableState.value.copy(
                        permissionUpdateInProgress = false,
                        permissionUpdateFeedback = UserPermissionUpdateFeedback.Success(
                            shareName = permission.shareName,
                            accessLevel = accessLevel,
                        ),
                    )
                }
                is AppResult.Error -> if (isCurrent(serial)) {
                    // Only a credential failure also shows inline; other errors appear only
                    // through the Failure feedback.
                    val failure = result.error.toUserManagementFailure()
                    mutableState.value = mutableState.value.copy(
                        permissionUpdateInProgress = false,
                        permissionUpdateFeedback = UserPermissionUpdateFeedback.Failure(permission.shareName),
                        inlineFailure = failure.takeIf { it == UserManagementFailure.CREDENTIAL_REQUIRED },
                    )
                }
                AppResult.Loading -> Unit
            }
            // When a refresh superseded this update, its result was ignored above, but the
            // in-progress flag is still cleared so later updates are not blocked.
            if (!closed && !isCurrent(serial)) {
                mutableState.value = mutableState.value.copy(permissionUpdateInProgress = false)
            }
        }
    }

    /**
     * Lets the UI mark the feedback as shown so it is not reported twice.
     */
    fun consumePermissionUpdateFeedback() {
        if (closed) return
        mutableState.value = mutableState.value.copy(permissionUpdateFeedback = null)
    }

    /**
     * Safe to call twice. Bumping the serial makes isCurrent false for every running coroutine
     * even before its cancellation takes effect.
     */
    fun close() {
        if (closed) return
        closed = true
        requestSerial += 1
        activeJob?.cancel()
        permissionUpdateJob?.cancel()
        avatarJobs.forEach(Job::cancel)
        avatarJobs.clear()
    }

    /**
     * Older work is cancelled before the serial moves, and the new serial is the value isCurrent
     * compares against for everything this load does.
     */
    private fun start(includeCache: Boolean) {
        activeJob?.cancel()
        avatarJobs.forEach(Job::cancel)
        avatarJobs.clear()
        val serial = ++requestSerial
        activeJob = coroutineScope.launch(block = UserManagementControllerLoadJob(includeCache, this, serial))
    }

    // Fills the snapshots from the local cache so content can be shown before the network refresh.
    internal suspend fun loadRuntimeCache(serial: Long) {
        // The cache reads fill the fields before the serial check, so a superseded call can still
        // overwrite them until the newer load replaces them.
        directorySnapshot = getCachedDirectory(profileId)
        enhancementSnapshot = getCachedEnhancements(profileId)
        (destination as? UserManagementDestination.Detail)?.let { detailDestination ->
            detailSnapshot = getCachedDetail(profileId, detailDestination.userName)
        }
        if (!isCurrent(serial)) return
        // The spinner depends on what the destination needs: an Overview with no cached directory
        // keeps initialLoading true, while a Detail screen checks only the cached detail.
        val cacheMissing = when (destination) {
            UserManagementDestination.Overview -> directorySnapshot == null
            is UserManagementDestination.Detail -> detailSnapshot == null
        }
        publish(initialLoading = cacheMissing)
        // Avatars start loading from the cached names at once instead of waiting for the network.
        launchAvatarLoads(serial)
    }

    internal suspend fun refreshOverview(serial: Long) {
        // Existing content decides the indicator: with a cached directory the screen shows
        // refreshing over it, and without one it shows initialLoading.
        val hadContent = directorySnapshot != null
        publish(
            initialLoading = directorySnapshot == null,
            refreshing = hadContent,
            enriching = false,
            blockingFailure = null,
            inlineFailure = null,
        )

        // On error, publishFailure shows the failure inline when the earlier directory is still
        // displayed, and as a blocking failure otherwise.
        val directory = when (val directoryResult = loadDirectory(profileId)) {
            is AppResult.Success -> directoryResult.data
            is AppResult.Error -> {
                publishFailure(directoryResult.error, directorySnapshot != null)
                return
            }
            AppResult.Loading -> return
        }
        directorySnapshot = directory
        // Clearing the old enhancements stops stale counts from being merged onto the new
        // directory; until they arrive, mergedUsers uses the directory's own values.
        enhancementSnapshot = null
        // Pruning comes before the avatar launch, so avatars of removed users disappear and
        // remaining users are not fetched again.
        pruneAvatarData(directory.users)
        publish(initialLoading = false, refreshing = false, enriching = true, blockingFailure = null, inlineFailure = null)
        launchAvatarLoads(serial)

        // When a newer request or close has taken over, the enhancement call is skipped entirely.
        if (!isCurrent(serial)) return
        when (val enhancementResult = loadEnhancements(profileId)) {
            is AppResult.Success -> {
                enhancementSnapshot = enhancementResult.data
                publish(enriching = false)
            }
            is AppResult.Error -> {
                // An enhancement failure never blocks, because the directory is already shown;
                // only a credential failure is surfaced.
                val failure = enhancementResult.error.toUserManagementFailure()
                publish(
                    enriching = false,
                    inlineFailure = failure.takeIf { it == UserManagementFailure.CREDENTIAL_REQUIRED },
                )
            }
            AppResult.Loading -> publish(enriching = false)
        }
    }

    internal suspend fun refreshDetail(serial: Long, userName: String) {
        // Mirrors refreshOverview, but existing content here means a cached detail rather than a
        // directory.
        val hadContent = detailSnapshot != null
        publish(
            initialLoading = !hadContent,
            refreshing = hadContent,
            enriching = false,
            blockingFailure = null,
            inlineFailure = null,
        )

        val detail = when (val detailResult = loadDetail(profileId, userName)) {
            is AppResult.Success -> detailResult.data
            is AppResult.Error -> {
                publishFailure(detailResult.error, detailSnapshot != null)
                return
            }
            AppResult.Loading -> return
        }
        detailSnapshot = detail
        // After the detail loads, the cached directory and enhancements are read again and the
        // current values are kept when the cache returns null. The merged list then contains the
        // selected user whenever the cache holds it.
        directorySnapshot = getCachedDirectory(profileId) ?: directorySnapshot
        enhancementSnapshot = getCachedEnhancements(profileId) ?: enhancementSnapshot
        publish(initialLoading = false, refreshing = false, enriching = true, blockingFailure = null, inlineFailure = null)
        launchAvatarLoads(serial)

        if (!isCurrent(serial)) return
        when (val enhancementResult = loadEnhancements(profileId)) {
            is AppResult.Success -> {
                enhancementSnapshot = enhancementResult.data
                publish(enriching = false)
            }
            is AppResult.Error -> {
                val failure = enhancementResult.error.toUserManagementFailure()
                publish(
                    enriching = false,
                    inlineFailure = failure.takeIf { it == UserManagementFailure.CREDENTIAL_REQUIRED },
                )
            }
            AppResult.Loading -> publish(enriching = false)
        }
    }

    private fun launchAvatarLoads(serial: Long) {
        // Overview loads avatars for every listed user; Detail loads only the shown user's avatar.
        val names = when (val currentDestination = destination) {
            UserManagementDestination.Overview -> directorySnapshot?.users.orEmpty().map(UserSummary::name)
            is UserManagementDestination.Detail -> listOf(currentDestination.userName)
        }.distinctBy { it.lowercase() }
        // Names are deduplicated case-insensitively, so "Ann" and "ann" start one load under the
        // first spelling.
        names.forEach { userName ->
            val key = userName.lowercase()
            // Skips keys that already hold an avatar or a recorded failure.
            if (avatarData.containsKey(key)) return@forEach
            avatarJobs += coroutineScope.launch {
                when (val result = loadAvatar(profileId, userName)) {
                    is AppResult.Success -> if (isCurrent(serial)) {
                        // A stored avatar appears only after publish merges it into users.
                        avatarData[key] = result.data
                        publish()
                    }
                    is AppResult.Error -> if (isCurrent(serial)) {
                        // A failure is recorded without publishing, because the merged avatar
                        // stays null either way.
                        avatarData[key] = null
                    }
                    AppResult.Loading -> Unit
                }
            }
        }
    }

    private fun pruneAvatarData(users: List<UserSummary>) {
        // Lower-cased to match the avatarData keys.
        val validNames = users.mapTo(linkedSetOf()) { user -> user.name.lowercase() }
        avatarData.keys.retainAll(validNames)
    }

    /**
     * Example: an error during a refresh over cached content gives blockingFailure null and
     * inlineFailure set; with no content the two are swapped.
     */
    private fun publishFailure(error: AppError, hadContent: Boolean) {
        val failure = error.toUserManagementFailure()
        publish(
            initialLoading = false,
            refreshing = false,
            enriching = false,
            blockingFailure = failure.takeUnless { hadContent },
            inlineFailure = failure.takeIf { hadContent },
        )
    }

    /**
     * Every argument defaults to the current state, so callers pass only the flags they change,
     * and users, selectedUser and detail are rebuilt on every call.
     */
    private fun publish(
        initialLoading: Boolean = mutableState.value.initialLoading,
        refreshing: Boolean = mutableState.value.refreshing,
        enriching: Boolean = mutableState.value.enriching,
        blockingFailure: UserManagementFailure? = mutableState.value.blockingFailure,
        inlineFailure: UserManagementFailure? = mutableState.value.inlineFailure,
    ) {
        if (closed) return
        val users = mergedUsers()
        // Stays null on Overview, or when the directory has no user whose name matches ignoring
        // case.
        val selected = (destination as? UserManagementDestination.Detail)
            ?.let { selectedDestination ->
                users.firstOrNull { user -> user.name.equals(selectedDestination.userName, ignoreCase = true) }
            }
        mutableState.value = mutableState.value.copy(
            serverName = displayServerName,
            users = users,
            selectedUser = selected,
            detail = detailSnapshot,
            initialLoading = initialLoading,
            refreshing = refreshing,
            enriching = enriching,
            blockingFailure = blockingFailure,
            inlineFailure = inlineFailure,
        )
    }

    /**
     * Keeps the directory's order and members, so enhancement entries for users missing from the
     * directory are dropped. Non-null enhancement fields win over the directory's own values.
     */
    private fun mergedUsers(): List<UserSummary> {
        val enhancementsByName = enhancementSnapshot?.users.orEmpty()
            .associateBy { user -> user.name.lowercase() }
        return directorySnapshot?.users.orEmpty().map { user ->
            val key = user.name.lowercase()
            val enhancement = enhancementsByName[key]
            user.copy(
                avatarDataUrl = avatarData[key],
                passwordState = enhancement?.passwordState ?: user.passwordState,
                readableShareCount = enhancement?.readableShareCount ?: user.readableShareCount,
                writableShareCount = enhancement?.writableShareCount ?: user.writableShareCount,
            )
        }
    }

    /**
     * Used by every coroutine before it writes results, so both a newer start and close invalidate
     * older serials.
     */
    internal fun isCurrent(serial: Long): Boolean = !closed && requestSerial == serial
}

/**
 * Only SECURE and PRIVATE shares accept a per-user level; SECURE offers read-write and read-only,
 * PRIVATE adds no-access, and PUBLIC or UNKNOWN accept none.
 */
private fun UserSharePermission.allows(accessLevel: ShareAccessLevel): Boolean =
    when (securityMode) {
        ShareSecurityMode.SECURE ->
            accessLevel in setOf(ShareAccessLevel.READ_WRITE, ShareAccessLevel.READ_ONLY)
        // PRIVATE is the only mode that allows NO_ACCESS.
        ShareSecurityMode.PRIVATE ->
            accessLevel in setOf(ShareAccessLevel.READ_WRITE, ShareAccessLevel.READ_ONLY, ShareAccessLevel.NO_ACCESS)
        // Shares with these modes reject every level, so updateSharePermission returns before any
        // call.
        ShareSecurityMode.PUBLIC, ShareSecurityMode.UNKNOWN -> false
    }

/** Keeps one controller per profile, server, destination and access decision; the loaders always call the latest lambdas. */
@Composable
internal fun rememberUserManagementController(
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
    loadAvatar: suspend (String, String) -> AppResult<String?>
): UserManagementController {
    // Coroutines in this scope are cancelled when the composable leaves composition, which ends
    // any loads the controller still has running.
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
        // Each lambda reads its state holder when called, not when the controller is built.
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
        UserManagementControllerCloseOnDispose(controller)
    }
    // The same instance is returned on every recomposition until a remember key changes.
    return controller
}

/**
 * Session, authorization and CSRF errors ask for credentials; unsupported versions and parse
 * errors mean the server cannot be handled; everything else is a general failure.
 */
private fun AppError.toUserManagementFailure(): UserManagementFailure =
    when (this) {
        // These three all map to CREDENTIAL_REQUIRED, which is the only failure
        // retryAfterCredentialReady reacts to.
        AppError.SessionExpired, AppError.Unauthorized, AppError.CsrfRequired -> UserManagementFailure.CREDENTIAL_REQUIRED
        AppError.UnsupportedServerVersion, AppError.ParseError -> UserManagementFailure.UNSUPPORTED
        else -> UserManagementFailure.GENERAL
    }
