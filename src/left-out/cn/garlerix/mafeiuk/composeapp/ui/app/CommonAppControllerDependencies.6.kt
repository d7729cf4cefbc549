/*
 * Collects the use cases an app controller calls into, covering plugin web GUI tasks, saved plugin
 * tasks, installed plugins, system logs, users and session expiry, and exposes each as a read-only
 * public property. The constructor takes network clients, persistence ports and a logout callback
 * as plain parameters, so they are usable only while the object is being built. It keeps the SSE
 * port and several callback lambdas as private properties. App, session, users-UI and
 * database-config-draft state are reached through paired current/update lambdas, so that state
 * stays with the caller and every read goes through the supplied getter.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.auth.usecase.ExpireSessionUseCase
import com.talmeza.shared.domain.plugins.usecase.CheckPluginWebGuiUpdateUseCase
import com.talmeza.shared.domain.plugins.usecase.GetPluginTasksUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginWebGuiMetadataUseCase
import com.talmeza.shared.domain.plugins.usecase.LoadPluginWebGuiUpdateDetailsUseCase
import com.talmeza.shared.domain.plugins.usecase.ObservePluginTasksUseCase
import com.talmeza.shared.domain.plugins.usecase.ObservePluginWebGuiTaskUseCase
import com.talmeza.shared.domain.plugins.usecase.ProbePluginWebGuiTaskUseCase
import com.talmeza.shared.domain.plugins.usecase.RemovePluginTaskUseCase
import com.talmeza.shared.domain.plugins.usecase.RemoveProfilePluginTasksUseCase
import com.talmeza.shared.domain.plugins.usecase.SavePluginTaskUseCase
import com.talmeza.shared.domain.plugins.usecase.StartPluginWebGuiTaskUseCase
import com.talmeza.shared.domain.system.usecase.GetInstalledPluginsUseCase
import com.talmeza.shared.domain.system.usecase.GetSystemLogContentUseCase
import com.talmeza.shared.domain.system.usecase.GetSystemLogFilesUseCase
import com.talmeza.shared.domain.users.usecase.GetCachedUserDetailUseCase
import com.talmeza.shared.domain.users.usecase.GetCachedUserDirectoryUseCase
import com.talmeza.shared.domain.users.usecase.GetCachedUserEnhancementsUseCase
import com.talmeza.shared.domain.users.usecase.GetUserAvatarUseCase
import com.talmeza.shared.domain.users.usecase.GetUserDetailUseCase
import com.talmeza.shared.domain.users.usecase.GetUserDirectoryUseCase
import com.talmeza.shared.domain.users.usecase.GetUserEnhancementsUseCase
import com.talmeza.shared.domain.users.usecase.UpdateUserSharePermissionUseCase

/**
 * Holds the use cases the app controller relies on for plugins, system logs,
 * users and session expiry.
 */
internal class CommonAppControllerDependencies(
    client: ApolloClient,
    apiClient: UnraidApiClient,
    private val ssePort: SsePort,
    onboardingStore: OnboardingStatePort,
    securePreferencesStore: SecurePreferencesPort,
    storedConnectionStore: StoredConnectionPort,
    clearServerConnectionInfo: () -> Unit,
    private val currentSavedProfiles: () -> List<ServerProfile>,
    private val refreshSavedProfiles: suspend () -> Unit,
    private val notifyAppEvent: (String) -> Unit,
    private val currentAppState: () -> AppState,
    private val updateAppState: (AppState) -> Unit,
    private val currentSessionState: () -> SessionState,
    private val updateSessionState: (SessionState) -> Unit,
    private val currentUsersUiState: () -> UsersUiState,
    private val updateUsersUiState: (UsersUiState) -> Unit,
    private val currentDatabaseConfigDraft: () -> DatabaseConfigDraft,
    private val updateDatabaseConfigDraft: (DatabaseConfigDraft) -> Unit,
    private val refreshConfiguredSession: suspend () -> Unit,
) {
    /**
     * The web GUI group, from metadata loading through update checks, update details, task start,
     * probe and observe, is declared together; its members share the plugin web GUI naming.
     */
    val loadPluginWebGuiMetadataUseCase: LoadPluginWebGuiMetadataUseCase
    val checkPluginWebGuiUpdateUseCase: CheckPluginWebGuiUpdateUseCase
    val loadPluginWebGuiUpdateDetailsUseCase: LoadPluginWebGuiUpdateDetailsUseCase
    val startPluginWebGuiTaskUseCase: StartPluginWebGuiTaskUseCase
    val probePluginWebGuiTaskUseCase: ProbePluginWebGuiTaskUseCase
    val observePluginWebGuiTaskUseCase: ObservePluginWebGuiTaskUseCase
    /**
     * Plugin task use cases cover observing, one-off reads, saving and removing single tasks, plus
     * removing tasks per profile.
     */
    val observePluginTasksUseCase: ObservePluginTasksUseCase
    val getPluginTasksUseCase: GetPluginTasksUseCase
    val savePluginTaskUseCase: SavePluginTaskUseCase
    val removePluginTaskUseCase: RemovePluginTaskUseCase
    /**
     * Removes plugin tasks by profile rather than one at a time, unlike removePluginTaskUseCase
     * above.
     */
    val removeProfilePluginTasksUseCase: RemoveProfilePluginTasksUseCase
    val getInstalledPluginsUseCase: GetInstalledPluginsUseCase
    /**
     * The log use cases come as a pair: one lists the log files and one reads their content.
     */
    val getSystemLogFilesUseCase: GetSystemLogFilesUseCase
    val getSystemLogContentUseCase: GetSystemLogContentUseCase
    /**
     * The cached user lookups mirror the non-cached directory, enhancements and detail lookups
     * below one to one, so each user view has both a cached and a non-cached variant.
     */
    val getCachedUserDirectoryUseCase: GetCachedUserDirectoryUseCase
    val getCachedUserEnhancementsUseCase: GetCachedUserEnhancementsUseCase
    val getCachedUserDetailUseCase: GetCachedUserDetailUseCase
    val getUserDirectoryUseCase: GetUserDirectoryUseCase
    val getUserEnhancementsUseCase: GetUserEnhancementsUseCase
    val getUserDetailUseCase: GetUserDetailUseCase
    val getUserAvatarUseCase: GetUserAvatarUseCase
    /**
     * This is the only user use case here whose name describes a change rather than a read.
     */
    val updateUserSharePermissionUseCase: UpdateUserSharePermissionUseCase
    /**
     * The single session-related use case in this holder; all other members concern plugins, logs
     * or users.
     */
    val expireSessionUseCase: ExpireSessionUseCase
}
