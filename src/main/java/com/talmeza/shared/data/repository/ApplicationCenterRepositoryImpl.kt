/*
 * Serves the application center by turning each repository call into form posts for the Community
 * Applications plugin and parsing the replies into domain results. Most public methods go through
 * readyRequest. It confirms the plugin for the active profile, builds a request context with
 * WebGUI credentials, base URLs and a registered tab id, runs the work, and maps thrown failures
 * to AppResult.Error. postBody sends every action with the tab id appended, rejects a changed
 * active server and raises feed signals, which withFeedRetry answers with one forced update. Tab
 * ids are taken and dropped under displayedCacheMutex, and the workspace, discover, catalog and
 * repository loads run their helpers under it too.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.CommunityApplicationsParseException
import com.talmeza.shared.data.parser.CommunityApplicationsParser
import com.talmeza.shared.data.parser.ParsedApplicationCenterPage
import com.talmeza.shared.data.parser.ParsedApplicationCenterRepositoryPage
import com.talmeza.shared.data.source.appcenter.ApplicationCenterPluginAvailabilitySource
import com.talmeza.shared.data.source.appcenter.CommunityApplicationsRemoteDataSource
import com.talmeza.shared.data.source.appcenter.CommunityApplicationsRequestContext
import com.talmeza.shared.domain.appcenter.APPLICATION_CENTER_CONTEXT_MISMATCH_CODE
import com.talmeza.shared.domain.appcenter.APPLICATION_CENTER_PLUGIN_REQUIRED_CODE
import com.talmeza.shared.domain.appcenter.ApplicationCenterAvailability
import com.talmeza.shared.domain.appcenter.ApplicationCenterCatalogRequest
import com.talmeza.shared.domain.appcenter.ApplicationCenterCategory
import com.talmeza.shared.domain.appcenter.ApplicationCenterDetail
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscover
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscoverSection
import com.talmeza.shared.domain.appcenter.ApplicationCenterInstallHandoff
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemType
import com.talmeza.shared.domain.appcenter.ApplicationCenterPage
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepositoryPage
import com.talmeza.shared.domain.appcenter.ApplicationCenterUnsupportedReason
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspacePage
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceRequest
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceSummary
import com.talmeza.shared.domain.appcenter.unsupportedInstallReason
import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.domain.docker.DockerTemplateKind
import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginInstallUrlValidation
import com.talmeza.shared.domain.plugins.validatePluginInstallUrl
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.toAppError
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Application center over the Community Applications plugin: every call goes to its exec.php
 * through [communityApplicationsRemoteDataSource] with the active server's WebGUI session and a
 * per-profile tab id. The installed inventory is read once per profile and kept until
 * [invalidate] or [forceRefresh]; the displayed-page helpers marked Locked run under
 * [displayedCacheMutex].
 */
class ApplicationCenterRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val authStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val pluginAvailabilitySource: ApplicationCenterPluginAvailabilitySource,
    private val communityApplicationsRemoteDataSource: CommunityApplicationsRemoteDataSource,
) : ApplicationCenterRepository {
    internal val parser = CommunityApplicationsParser()
    /**
     * Held across a whole page-load helper call by the public load methods, and around every read
     * or write of tabIds in requestContext.
     */
    internal val displayedCacheMutex = Mutex()
    private val availabilityMutex = Mutex()
    /**
     * A single cached answer paired with the profile id it was checked for; a different active
     * profile misses it and triggers a new plugin check.
     */
    private var cachedAvailability: Pair<String, ApplicationCenterAvailability>? = null
    /**
     * Profile id to tab id. An entry is stored before registerTab is posted and removed if that
     * post fails, so a later call creates and registers a fresh id.
     */
    private val tabIds = mutableMapOf<String, String>()
    /**
     * Installed items per profile id, filled by resolveInstalledInventoryLocked and dropped after
     * removals, forced refreshes and feed retries so the next read fetches them again.
     */
    private val installedInventories = mutableMapOf<String, ApplicationCenterInstalledInventory>()

    override suspend fun checkAvailability(forceRefresh: Boolean): AppResult<ApplicationCenterAvailability> {
        val profileId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // A cached value is used only when not forced and when it belongs to the current profile;
        // a stale entry for another profile is ignored, not cleared.
        availabilityMutex.withLock {
            cachedAvailability?.takeIf { !forceRefresh && it.first == profileId }?.let {
                return AppResult.Success(it.second)
            }
        }
        // The plugin query runs outside availabilityMutex. Error and Loading results pass through
        // uncached, so only a definite installed or not-installed answer is remembered.
        return when (val installed = pluginAvailabilitySource.isCommunityApplicationsInstalled()) {
            is AppResult.Success -> {
                val availability = if (installed.data) {
                    ApplicationCenterAvailability.READY
                } else {
                    ApplicationCenterAvailability.PLUGIN_REQUIRED
                }
                availabilityMutex.withLock { cachedAvailability = profileId to availability }
                AppResult.Success(availability)
            }
            is AppResult.Error -> installed
            AppResult.Loading -> AppResult.Loading
        }
    }

    override suspend fun loadCategories(): AppResult<List<ApplicationCenterCategory>> =
        readyRequest { context ->
            parser.parseCategories(postBody(context, listOf("action" to "get_categories")))
        }

    override suspend fun loadSearchSuggestions(): AppResult<List<String>> =
        readyRequest { context ->
            parser.parseSearchSuggestions(postBody(context, listOf("action" to "populateAutoComplete")))
        }

    /**
     * Runs outside displayedCacheMutex, as loadDetail does, unlike the workspace, discover,
     * catalog and repository loads.
     */
    override suspend fun loadWorkspaceSummary(): AppResult<ApplicationCenterWorkspaceSummary> =
        readyRequest { context -> ApplicationCenterRepositoryImplWorkspaceSummaryLoad(this, context).invoke() }

    override suspend fun loadWorkspace(
        request: ApplicationCenterWorkspaceRequest,
    ): AppResult<ApplicationCenterWorkspacePage> =
        readyRequest { context ->
            displayedCacheMutex.withLock {
                ApplicationCenterRepositoryImplWorkspacePageLoad(this, context, request).invoke()
            }
        }

    override suspend fun removePreviousRecord(item: ApplicationCenterWorkspaceItem): AppResult<Unit> =
        removePreviousRecords(listOf(item))

    override suspend fun removePreviousRecords(items: List<ApplicationCenterWorkspaceItem>): AppResult<Unit> {
        // A blank or missing previousTemplatePath falls back to installReference. An item with
        // neither yields nothing, so for two items where one has neither, paths has size 1 and the
        // call fails with 400 before any request.
        val paths = items.mapNotNull { it.previousTemplatePath?.trim()?.takeIf(String::isNotEmpty) ?: it.installReference }
        if (paths.isEmpty() || paths.size != items.size) {
            return AppResult.Error(AppError.ApiError(400, "Previous application record is missing."))
        }
        // Removals are posted one at a time in list order. A failing post throws out of the loop,
        // so earlier removals stay done and the inventory drop below is skipped.
        return readyRequest { context ->
            paths.forEach { path ->
                parser.requireSuccessfulAction(
                    postBody(context, listOf("action" to "remove_application", "application" to path)),
                )
            }
            // Dropping the profile's inventory makes the next installed-status lookup read the
            // server again.
            displayedCacheMutex.withLock { installedInventories.remove(context.profileId) }
            Unit
        }
    }

    override suspend fun loadDiscover(maxPerSection: Int): AppResult<ApplicationCenterDiscover> =
        readyRequest { context ->
            displayedCacheMutex.withLock {
                ApplicationCenterRepositoryImplDiscoverLoad(this, context, maxPerSection).invoke()
            }
        }

    override suspend fun loadCatalog(request: ApplicationCenterCatalogRequest): AppResult<ApplicationCenterPage> =
        readyRequest { context ->
            displayedCacheMutex.withLock {
                ApplicationCenterRepositoryImplCatalogPageLoad(this, context, request).invoke()
            }
        }

    override suspend fun loadRepositories(
        request: ApplicationCenterCatalogRequest,
    ): AppResult<ApplicationCenterRepositoryPage> =
        readyRequest { context ->
            displayedCacheMutex.withLock {
                ApplicationCenterRepositoryImplRepositoriesPageLoad(this, context, request).invoke()
            }
        }

    override suspend fun setFavouriteRepository(repository: String): AppResult<String?> =
        readyRequest { context ->
            parser.parseFavouriteMutation(
                postBody(context, listOf("action" to "toggleFavourite", "repository" to repository)),
            )
        }

    override suspend fun probeActionCenter(): AppResult<Boolean> =
        readyRequest { context ->
            parser.parseActionCenterPresence(postBody(context, listOf("action" to "checkRequirements")))
        }

    override suspend fun setPinned(item: ApplicationCenterItem): AppResult<Boolean> =
        readyRequest { context ->
            parser.parseBooleanStatus(
                postBody(
                    context,
                    listOf("action" to "pinApp", "repository" to item.id, "name" to item.name),
                ),
            )
        }

    override suspend fun loadDetail(item: ApplicationCenterItem): AppResult<ApplicationCenterDetail> =
        readyRequest { context -> ApplicationCenterRepositoryImplDetailLoad(this, context, item).invoke() }

    override suspend fun prepareInstall(item: ApplicationCenterItem): AppResult<ApplicationCenterInstallHandoff> {
        // An item with a known unsupported reason is answered at once, with no availability check
        // and no request.
        item.unsupportedInstallReason()?.let {
            return AppResult.Success(ApplicationCenterInstallHandoff.Unsupported(it))
        }
        return when (item.type) {
            // Plugins and drivers need no server call: a null pluginUrl is validated as an empty
            // string, and any result other than Valid becomes MISSING_INSTALL_REFERENCE.
            ApplicationCenterItemType.PLUGIN, ApplicationCenterItemType.DRIVER -> {
                val valid = validatePluginInstallUrl(item.pluginUrl.orEmpty())
                AppResult.Success(
                    if (valid is PluginInstallUrlValidation.Valid) {
                        ApplicationCenterInstallHandoff.Plugin(PluginInstallRequest(url = valid.url, displayName = item.name))
                    } else {
                        ApplicationCenterInstallHandoff.Unsupported(ApplicationCenterUnsupportedReason.MISSING_INSTALL_REFERENCE)
                    },
                )
            }
            // Only Docker items go through readyRequest, so only they need the plugin and a WebGUI
            // session here.
            ApplicationCenterItemType.DOCKER -> readyRequest { context ->
                // The plugin writes the template to the flash drive and answers with its path.
                val template = parser.parseTemplateResult(
                    postBody(context, listOf("action" to "createXML", "xml" to item.id)),
                )
                val path = template.cache
                // Without a returned cache path there is no template to hand off, so the item is
                // reported as lacking an install reference.
                if (path == null) {
                    ApplicationCenterInstallHandoff.Unsupported(ApplicationCenterUnsupportedReason.MISSING_INSTALL_REFERENCE)
                } else {
                    ApplicationCenterInstallHandoff.Docker(
                        DockerTemplateReference(kind = DockerTemplateKind.DEFAULT, name = item.name, path = path),
                        template.portAdjustmentMessage,
                    )
                }
            }
            ApplicationCenterItemType.LANGUAGE, ApplicationCenterItemType.UNKNOWN -> AppResult.Success(
                ApplicationCenterInstallHandoff.Unsupported(ApplicationCenterUnsupportedReason.UNKNOWN_TYPE),
            )
        }
    }

    override suspend fun forceRefresh(): AppResult<Unit> =
        readyRequest { context ->
            forceUpdate(context)
            // Reached only after force_update returned normally; a failed update throws out first
            // and the cached inventory stays.
            displayedCacheMutex.withLock { installedInventories.remove(context.profileId) }
            Unit
        }

    /**
     * Clears cached availability and every profile's inventory but keeps tab ids, so later
     * requests reuse registered tabs without posting registerTab again.
     */
    override fun invalidate() {
        cachedAvailability = null
        installedInventories.clear()
    }

    /**
     * Resolves availability and the request context, then runs [block]; request, parse and other
     * failures come back as AppResult.Error.
     */
    private suspend fun <T> readyRequest(block: suspend (CommunityApplicationsRequestContext) -> T): AppResult<T> {
        // checkAvailability is called with its default argument. Only PLUGIN_REQUIRED stops the
        // request here, and any other successful value goes on.
        when (val availability = checkAvailability()) {
            is AppResult.Success -> if (availability.data == ApplicationCenterAvailability.PLUGIN_REQUIRED) {
                return AppResult.Error(
                    AppError.ApiError(APPLICATION_CENTER_PLUGIN_REQUIRED_CODE, "Community Applications is not installed."),
                )
            }
            is AppResult.Error -> return availability
            AppResult.Loading -> return AppResult.Loading
        }
        // The context is built only after availability passes, so a missing plugin is reported
        // before any credential or address problem.
        val context = when (val result = requestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        return try {
            AppResult.Success(ApplicationCenterRepositoryImplContextBoundBlock(block, context).invoke())
        } catch (error: CancellationException) {
            throw error
        } catch (error: CommunityApplicationsRequestException) {
            AppResult.Error(error.error)
        } catch (_: CommunityApplicationsContextMismatchException) {
            AppResult.Error(
                AppError.ApiError(APPLICATION_CENTER_CONTEXT_MISMATCH_CODE, "The active server changed."),
            )
        } catch (_: CommunityApplicationsParseException) {
            AppResult.Error(AppError.ParseError)
        } catch (error: Throwable) {
            AppResult.Error(error.toAppError("Community Applications request failed."))
        }
    }

    private suspend fun requestContext(): AppResult<CommunityApplicationsRequestContext> {
        val profileId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val profile = serverRepository.getServerProfile(profileId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // Only a Ready credential lets the context be built; every other access state returns its
        // own error before any request is sent.
        val credential = when (val access = webGuiCredentialRepository.access(profileId)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            WebGuiCredentialAccess.ApiKeyRequired -> return AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.Denied -> return AppResult.Error(
                AppError.ApiError(code = 403, message = "WebGUI access is unavailable."),
            )
            is WebGuiCredentialAccess.NotReady -> return AppResult.Error(
                when (access.readiness) {
                    WebGuiCredentialReadiness.MISSING, WebGuiCredentialReadiness.EXPIRED -> AppError.SessionExpired
                    WebGuiCredentialReadiness.READY -> AppError.ParseError
                },
            )
        }
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(profile)
        // An empty base URL list is reported the same way as a missing server.
        if (baseUrls.isEmpty()) return AppResult.Error(AppError.ActiveServerNotFound)
        // Infix to binds tighter than ?:, so a known id gives (id, false) and the fallback gives
        // (newId, true). A UUID string is 36 characters, so take(64) keeps it whole. The new id is
        // stored under the same lock it was checked under.
        val (tabId, isNewTab) = displayedCacheMutex.withLock {
            tabIds[profileId]?.let { it to false }
                ?: UUID.randomUUID().toString().take(MAX_COMMUNITY_APPLICATIONS_TAB_ID_LENGTH)
                    .also { tabIds[profileId] = it } to true
        }
        val context = CommunityApplicationsRequestContext(profileId, profile, credential, baseUrls, tabId)
        if (isNewTab) {
            // A new tab is announced once; servers that do not know tabs answer "Unknown post action".
            val registration = communityApplicationsRemoteDataSource.post(context, listOf("action" to "registerTab", "tabId" to tabId))
            if (registration is AppResult.Error) {
                // Forgetting the id on failure makes the next call generate and register a new one
                // instead of reusing an unregistered id.
                displayedCacheMutex.withLock { tabIds.remove(profileId) }
                return registration
            }
        }
        return AppResult.Success(context)
    }

    /**
     * Posts one action and returns the body; errors are thrown as
     * [CommunityApplicationsRequestException], a changed or uninitialised feed as its own exception.
     */
    internal suspend fun postBody(
        context: CommunityApplicationsRequestContext,
        fields: List<Pair<String, String>>,
        requestTimeoutMillis: Long? = null,
    ): String {
        // Checked before every post, so a server switch between the steps of a multi-post load
        // stops the remaining steps.
        if (serverRepository.getActiveServerId() != context.profileId) {
            throw CommunityApplicationsContextMismatchException()
        }
        // tabId is appended after the caller's fields on every post.
        val body = when (
            val response = communityApplicationsRemoteDataSource.post(
                context,
                fields + ("tabId" to context.tabId),
                requestTimeoutMillis,
            )
        ) {
            is AppResult.Success -> response.data.body
            is AppResult.Error -> throw CommunityApplicationsRequestException(response.error)
            // A Loading reply is treated as no network, since postBody must return a body or
            // throw.
            AppResult.Loading -> throw CommunityApplicationsRequestException(AppError.NetworkUnavailable)
        }
        // Posts without an action field give null, which is not in the exempt set, so their
        // replies are checked too.
        val action = fields.firstOrNull { it.first == "action" }?.second
        // The listed setup and update actions skip the feed checks. Any other reply that reports
        // an updated or uninitialised feed throws, which withFeedRetry can turn into one forced
        // update and a retry.
        if (action !in COMMUNITY_APPLICATIONS_FEED_CHECK_EXEMPT_ACTIONS) {
            if (parser.reportsFeedUpdated(body)) throw CommunityApplicationsFeedUpdatedException()
            if (parser.requiresFeedInitialization(body)) throw CommunityApplicationsFeedInitializationRequiredException()
        }
        return body
    }

    /**
     * Lets a load treat one piece of metadata as optional. Every failure yields null except
     * cancellation and a server switch, which still abort the whole load.
     */
    internal suspend fun <T> optionalWorkspaceMetadata(block: suspend () -> T): T? =
        try {
            block()
        } catch (error: CancellationException) {
            throw error
        } catch (error: CommunityApplicationsContextMismatchException) {
            throw error
        } catch (_: Throwable) {
            null
        }

    private suspend fun forceUpdate(context: CommunityApplicationsRequestContext) {
        // force_update runs with the bootstrap timeout of 720,000 ms, twelve minutes, instead of
        // the data source default.
        parser.requireOk(
            postBody(context, listOf("action" to "force_update"), COMMUNITY_APPLICATIONS_BOOTSTRAP_TIMEOUT_MILLIS),
        )
    }

    /** Runs [load]; when [retryFeed] is set, a changed or uninitialised feed is refreshed once and retried. */
    private suspend fun <T> withFeedRetry(
        context: CommunityApplicationsRequestContext,
        retryFeed: Boolean,
        load: suspend () -> T,
    ): T =
        try {
            load()
        } catch (error: RuntimeException) {
            // The retry happens only when retryFeed is set and only for the two feed exceptions;
            // anything else is rethrown unchanged.
            if (!retryFeed ||
                (error !is CommunityApplicationsFeedUpdatedException &&
                    error !is CommunityApplicationsFeedInitializationRequiredException)
            ) {
                throw error
            }
            // Retried once: the feed is rebuilt, the profile's inventory is dropped because it was
            // read from the old feed, and any failure of the second load propagates.
            forceUpdate(context)
            installedInventories.remove(context.profileId)
            load()
        }

    internal suspend fun loadCatalogLocked(
        context: CommunityApplicationsRequestContext,
        request: ApplicationCenterCatalogRequest,
        retryFeed: Boolean,
    ): ParsedApplicationCenterPage = withFeedRetry(context, retryFeed) {
        // get_content sends the trimmed query, category and sort order; its reply is only checked
        // by postBody and never parsed.
        postBody(
            context,
            listOf(
                "action" to "get_content",
                "filter" to request.query.trim(),
                "category" to request.categoryId.orEmpty(),
                "sortBy" to request.sortOrder.sortBy,
                "sortDir" to request.sortOrder.sortDir,
            ),
        )
        // display_content carries only paging fields, so it pages what the preceding get_content
        // selected for this tab. A feed retry repeats both posts in the same order.
        parser.parseCatalogPage(
            postBody(
                context,
                listOf(
                    "action" to "display_content",
                    "pageNumber" to request.pageNumber.toString(),
                    "pageSize" to request.pageSize.toString(),
                ),
            ),
            request.pageNumber,
            request.pageSize,
        )
    }

    internal suspend fun loadRepositoriesLocked(
        context: CommunityApplicationsRequestContext,
        request: ApplicationCenterCatalogRequest,
        retryFeed: Boolean,
    ): ParsedApplicationCenterRepositoryPage = withFeedRetry(context, retryFeed) {
        // Repositories come from a single post that carries both the filter and the paging fields.
        parser.parseRepositoryPage(
            postBody(
                context,
                listOf(
                    "action" to "getRepositories",
                    "filter" to request.query.trim(),
                    "pageNumber" to request.pageNumber.toString(),
                    "pageSize" to request.pageSize.toString(),
                ),
            ),
            request.pageNumber,
            request.pageSize,
        )
    }

    internal suspend fun loadDiscoverLocked(
        context: CommunityApplicationsRequestContext,
        maxPerSection: Int,
        retryFeed: Boolean,
    ): ApplicationCenterDiscover = withFeedRetry(context, retryFeed) {
        // Discover reads get_content with an empty category in a single post, without a display
        // step.
        val sections = parser.parseDiscover(postBody(context, listOf("action" to "get_content", "category" to "")))
        ApplicationCenterDiscover(
            profileId = context.profileId,
            sections = sections.map { section -> section.copy(items = section.items.take(maxPerSection)) },
        )
    }

    internal suspend fun loadWorkspaceLocked(
        context: CommunityApplicationsRequestContext,
        request: ApplicationCenterWorkspaceRequest,
        retryFeed: Boolean,
    ): ApplicationCenterWorkspacePage = withFeedRetry(context, retryFeed) {
        // For ALL the filter field is left out entirely, because toWireValue returns null for it.
        val fields = buildList {
            add("action" to request.workspace.toWireAction())
            request.filter.toWireValue()?.let { add("filter" to it) }
            add("pageNumber" to request.pageNumber.toString())
            add("pageSize" to request.pageSize.toString())
        }
        val (page, items) = parser.parseWorkspacePage(
            postBody(context, fields),
            request.workspace,
            request.pageNumber,
            request.pageSize,
        )
        // Paging uses the parsed page values, not the request. For example, pageNumber 2, pageSize
        // 48 and totalApps 100 give 96 < 100, so more follows, while page 3 gives 144 and ends it.
        // Duplicate ids keep their first occurrence.
        ApplicationCenterWorkspacePage(
            profileId = context.profileId,
            workspace = request.workspace,
            filter = request.filter,
            pageNumber = page.pageNumber,
            totalApps = page.totalApps,
            hasNextPage = page.pageNumber * page.pageSize < page.totalApps,
            items = items.distinctBy { it.item.id },
        )
    }

    /** Installed Docker and plugin entries of the profile, read page by page once and then kept. */
    internal suspend fun resolveInstalledInventoryLocked(
        context: CommunityApplicationsRequestContext,
    ): ApplicationCenterInstalledInventory {
        // A cached inventory is returned without any request.
        installedInventories[context.profileId]?.let { return it }
        val items = mutableListOf<ApplicationCenterItem>()
        var pageNumber = 1
        // At most 128 pages of 48 are read, so the inventory holds up to 6,144 items. The loop
        // also ends on the last page or on an empty one.
        while (pageNumber <= MAX_INSTALLED_INVENTORY_PAGES) {
            // retryFeed is true here, so a stale feed met during the inventory read is rebuilt
            // once.
            val page = loadWorkspaceLocked(
                context,
                ApplicationCenterWorkspaceRequest(
                    workspace = ApplicationCenterWorkspace.INSTALLED,
                    pageNumber = pageNumber,
                    pageSize = INSTALLED_INVENTORY_PAGE_SIZE,
                ),
                true,
            )
            items += page.items.map { it.item }
            if (!page.hasNextPage || page.items.isEmpty()) break
            pageNumber++
        }
        // Whatever was collected is stored for the profile and served until something drops it.
        return ApplicationCenterInstalledInventory(items).also { installedInventories[context.profileId] = it }
    }
}

/**
 * Maps each workspace to the action name the plugin expects. The when has no else branch, so a new
 * workspace value must be mapped here before the code compiles.
 */
private fun ApplicationCenterWorkspace.toWireAction(): String =
    when (this) {
        ApplicationCenterWorkspace.INSTALLED -> "installed_apps"
        ApplicationCenterWorkspace.PREVIOUS -> "previous_apps"
        ApplicationCenterWorkspace.PINNED -> "pinnedApps"
        ApplicationCenterWorkspace.ACTION_CENTER -> "action_centre"
        ApplicationCenterWorkspace.FAVOURITE_REPOSITORY -> "favouriteRepository"
    }

/**
 * ALL maps to null so that loadWorkspaceLocked sends no filter field at all.
 */
private fun ApplicationCenterWorkspaceFilter.toWireValue(): String? =
    when (this) {
        ApplicationCenterWorkspaceFilter.ALL -> null
        ApplicationCenterWorkspaceFilter.DOCKER -> "docker"
        ApplicationCenterWorkspaceFilter.PLUGIN -> "plugins"
    }

/**
 * Keeps every section and its item order, replacing each item with what the inventory's
 * withInstalledStatus returns for it.
 */
internal fun ApplicationCenterDiscover.withInstalledStatuses(
    installedInventory: ApplicationCenterInstalledInventory,
): ApplicationCenterDiscover =
    copy(
        sections = sections.map { section ->
            section.copy(
                items = section.items.map(installedInventory::withInstalledStatus),
            )
        },
    )

/**
 * Matching is by id first, and a blank id never matches on id alone. Otherwise both items must
 * share an install family and a normalized key. For example, an installed PLUGIN with repository "
 * Foo " and name "Bar" matches a catalog DRIVER with "foo" and "bar".
 */
internal fun ApplicationCenterItem.matchesCatalogItem(catalogItem: ApplicationCenterItem): Boolean {
    if (id.isNotBlank() && id == catalogItem.id) {
        return true
    }

    if (!sharesApplicationCenterInstallFamily(catalogItem)) {
        return false
    }

    // An installed item with a blank repository or name can only match by id.
    val installedRepositoryAndName = repositoryAndNameKey() ?: return false
    return installedRepositoryAndName == catalogItem.repositoryAndNameKey()
}

private fun ApplicationCenterItem.sharesApplicationCenterInstallFamily(
    other: ApplicationCenterItem,
): Boolean {
    // Equal types always share a family. Across different types, only PLUGIN and DRIVER count as
    // one family.
    if (type == other.type) {
        return true
    }

    val pluginFamily = setOf(ApplicationCenterItemType.PLUGIN, ApplicationCenterItemType.DRIVER)
    return type in pluginFamily && other.type in pluginFamily
}

private fun ApplicationCenterItem.repositoryAndNameKey(): String? {
    // Both parts are trimmed and lowercased so that case and surrounding spaces do not affect
    // matching. If either part is blank, no key is made.
    val normalizedRepository = repository.trim().lowercase()
    val normalizedName = name.trim().lowercase()
    if (normalizedRepository.isBlank() || normalizedName.isBlank()) {
        return null
    }
    // The NUL separator keeps pairs apart: repository "ab" with name "c" and repository "a" with
    // name "bc" give different keys.
    return "$normalizedRepository\u0000$normalizedName"
}

/**
 * Upper bound on the length of a generated tab id.
 */
private const val MAX_COMMUNITY_APPLICATIONS_TAB_ID_LENGTH = 64
/**
 * Twelve minutes, used only for force_update posts.
 */
private const val COMMUNITY_APPLICATIONS_BOOTSTRAP_TIMEOUT_MILLIS = 720_000L
private const val INSTALLED_INVENTORY_PAGE_SIZE = 48
private const val MAX_INSTALLED_INVENTORY_PAGES = 128
/**
 * Actions whose replies postBody does not scan for feed updates or missing initialization.
 */
private val COMMUNITY_APPLICATIONS_FEED_CHECK_EXEMPT_ACTIONS =
    setOf("registerTab", "force_update", "force_update_skip")
