/*
 * Defines the app's sections and the route strings the navigation layer builds and reads back, as
 * paired builder and parser functions on the AppSection companion. A builder puts typed values
 * such as ids, paths, enum names or a PendingWebGuiAction into a route, mostly URL-encoded. The
 * matching parser finds that segment or query value in the route string, usually URL-decodes it
 * and maps it back. It returns null or a default when the part is absent, blank or unknown. Both
 * halves hard-code the same base routes and argument names, so a change to one side needs the same
 * change on the other. The extensions at the end map between BottomNavigationDestination and
 * AppSection and give each tab its root route.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiFailureReason
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import com.talmeza.shared.domain.plugins.PluginId
import io.ktor.http.decodeURLPart
import io.ktor.http.encodeURLParameter

/**
 * Reads one query argument from a route without URL-decoding it. It takes the text after the first
 * '?', splits it on '&', picks the first part whose key before '=' equals name, and returns what
 * follows the first '='. A null route, a route with no '?', a missing key or a blank value all
 * give null. For "pro?a=1&b=", name "a" gives "1" and name "b" gives null.
 */
internal fun String?.queryValue(name: String): String? {
    if (this == null) {
        return null
    }
    return substringAfter('?', "")
        .split('&')
        .firstOrNull { part -> part.substringBefore('=') == name }
        ?.substringAfter('=', "")
        ?.takeIf(String::isNotBlank)
}

/**
 * Each section carries the route of its root destination. Notifications and Servers use
 * "notifications" and "servers" here, whereas the bottom bar roots those tabs at the separate
 * "/root" routes returned by rootRoute.
 */
enum class AppSection(val route: String) {
    Auth("auth"),
    Home("home/root"),
    Array("storage/root"),
    Shares("shares"),
    Docker("docker/root"),
    Vms("vms/root"),
    Notifications("notifications"),
    SwitchAccount("switch-account"),
    Servers("servers"),
    SystemDetail(SYSTEM_DETAIL_PATH);

    companion object {
        /**
         * The four sections whose routes isTopLevelRoute treats as top level, alongside the
         * notifications and servers root routes.
         */
        val topLevelEntries = listOf(Home, Array, Docker, Vms)
        /**
         * Six sections that can appear in the bottom bar, matching the six cases handled by
         * toAppSection and toBottomNavigationDestination.
         */
        val bottomNavigationSections = listOf(Home, Array, Docker, Vms, Notifications, Servers)
        const val homePluginsRoute = "home/plugins"
        const val dashboardAddCardRoute = "home/add-dashboard-card"
        const val bottomNavigationEditRoute = "home/edit-bottom-navigation"
        const val homeShortcutEditRoute = "home/edit-shortcuts"
        const val proSourceArg = "source"
        const val proActionArg = "action"
        const val proProfileArg = "profile"
        const val proValueArg = "value"
        /**
         * Pattern form of proRoute. proRoute itself writes only the arguments it has values for,
         * and writes bare "pro" when it has none.
         */
        const val proPattern = "pro?source={source}&action={action}&profile={profile}&value={value}"
        const val proBaseRoute = "pro"
        /**
         * Action keys written by routeType and matched by parseProPendingAction. Each key must map
         * to the same PendingWebGuiAction subtype in both places for a route to round-trip.
         */
        private const val PRO_ACTION_APPLICATION_CENTER = "application-center"
        private const val PRO_ACTION_CONNECT = "connect"
        private const val PRO_ACTION_DASHBOARD_CARD = "dashboard-card"
        private const val PRO_ACTION_DASHBOARD_CASE_MODEL = "dashboard-case-model"
        private const val PRO_ACTION_DOCKER_COMPOSE = "docker-compose"
        private const val PRO_ACTION_DOCKER_CREATE = "docker-create"
        private const val PRO_ACTION_DOCKER_EDIT = "docker-edit"
        private const val PRO_ACTION_FILE_MANAGER = "file-manager"
        private const val PRO_ACTION_PLUGINS = "plugins"
        private const val PRO_ACTION_TERMINAL = "terminal"
        private const val PRO_ACTION_USERS = "users"
        private const val PRO_ACTION_VM_CONSOLE = "vm-console"
        /**
         * The *Pattern constants spell out argument slots in braces, and each brace name equals
         * the matching *Arg constant. The *Route functions below fill those slots with concrete
         * values, mostly URL-encoded.
         */
        const val homeCardBaseRoute = "home/card"
        const val homeCardArg = "card"
        const val homeCardPattern = "home/card/{card}"
        const val pluginDetailBaseRoute = "home/plugins/detail"
        const val pluginDetailArg = "pluginFilename"
        const val pluginDetailPattern = "home/plugins/detail/{pluginFilename}"
        const val pluginInstallRoute = "home/plugins/install"
        const val pluginSettingsBaseRoute = "home/plugins/settings"
        const val pluginSettingsPattern = "home/plugins/settings/{pluginFilename}"
        const val applicationSettingsRoute = "application-settings"
        const val applicationCenterRoute = "application-center"
        const val applicationCenterCatalogBaseRoute = "application-center/catalog"
        const val applicationCenterCatalogQueryArg = "query"
        const val applicationCenterCatalogCategoryArg = "category"
        const val applicationCenterCatalogTitleArg = "title"
        const val applicationCenterCatalogSortArg = "sort"
        const val applicationCenterCatalogPattern =
            "application-center/catalog?query={query}&category={category}&title={title}&sort={sort}"
        const val applicationCenterDetailBaseRoute = "application-center/detail"
        const val applicationCenterItemArg = "itemId"
        const val applicationCenterDetailPattern = "application-center/detail/{itemId}"
        const val applicationCenterWorkspaceBaseRoute = "application-center/workspace"
        const val applicationCenterWorkspaceArg = "workspace"
        const val applicationCenterWorkspacePattern =
            "application-center/workspace/{workspace}"
        const val applicationCenterRepositoriesRoute = "application-center/repositories"
        const val homeSearchBaseRoute = "home/search"
        const val homeSearchQueryArg = "query"
        const val homeSearchPattern = "home/search?query={query}"
        const val homeSystemLogsBaseRoute = "home/system-logs"
        const val homeSystemLogPathArg = "path"
        const val homeSystemLogsPattern = "home/system-logs?path={path}"
        const val homeMoreRoute = "home/more"
        const val platformModalBaseRoute = "platform/modal"
        const val platformModalIdArg = "modalId"
        const val platformModalPattern = "platform/modal/{modalId}"
        const val filePreviewBaseRoute = "file-preview"
        const val filePreviewPathArg = "path"
        const val filePreviewNameArg = "name"
        const val filePreviewSizeArg = "size"
        const val filePreviewModifiedArg = "modified"
        const val filePreviewPattern =
            "file-preview?path={path}&name={name}&size={size}&modified={modified}"
        const val notificationsRootRoute = "notifications/root"
        const val serversRootRoute = "servers/root"
        const val arrayOverviewRoute = "array/overview"
        const val dockerOverviewRoute = "docker/overview"
        const val dockerCreateRoute = "docker/create"
        const val dockerEditBaseRoute = "docker/edit"
        const val dockerEditArg = "containerId"
        const val dockerEditPattern = "docker/edit/{containerId}"
        const val dockerComposeProjectBaseRoute = "docker/compose/project"
        const val dockerComposeProjectArg = "composeProjectId"
        const val dockerComposeProjectPattern = "docker/compose/project/{composeProjectId}"
        const val dockerComposeServiceBaseRoute = "docker/compose/service"
        const val dockerComposeServiceArg = "composeServiceName"
        const val dockerComposeServicePattern =
            "docker/compose/service/{composeProjectId}/{composeServiceName}"
        const val dockerComposeCreateRoute = "docker/compose/create"
        const val dockerComposeConfigurationBaseRoute = "docker/compose/configuration"
        const val dockerComposeConfigurationPattern =
            "docker/compose/configuration/{composeProjectId}"
        const val dockerDetailArg = "containerId"
        const val dockerDetailPattern = "docker/detail/{containerId}"
        const val dockerLogsPattern = "docker/logs/{containerId}"
        const val dockerWebUiPattern = "docker/webui/{containerId}"
        const val fileManagerBaseRoute = "file-manager"
        const val fileManagerPathArg = "path"
        const val fileManagerPattern = "file-manager?path={path}"
        const val fileTransferRoute = "file-transfers"
        const val userDetailBaseRoute = "users/detail"
        const val userNameArg = "userName"
        const val userDetailPattern = "users/detail/{userName}"
        const val usersRoute = "users"
        const val vmsOverviewRoute = "vms/overview"
        const val vmDetailArg = "vmId"
        const val vmDetailPattern = "vms/detail/{vmId}"
        const val vmConsoleFailureArg = "failure"
        const val vmConsolePattern = "vms/console/{vmId}?failure={failure}"
        const val terminalRoute = "terminal"
        const val overlayEmptyRoute = "overlay/empty"

        /**
         * Inserts the container id unencoded, as dockerLogsRoute, dockerWebUiRoute and
         * vmDetailRoute also do, so the id appears in the path exactly as given.
         */
        fun dockerDetailRoute(containerId: String): String = "docker/detail/$containerId"

        /**
         * Encodes the id with encodeURLParameter, which also escapes '/'. An id like "a/b"
         * therefore becomes the single segment "a%2Fb", which dockerEditContainerId decodes back.
         */
        fun dockerEditRoute(containerId: String): String =
            "$dockerEditBaseRoute/${containerId.encodeURLParameter()}"

        /**
         * Returns the decoded segment after "docker/edit/". It gives null when the route is null,
         * lacks that base, or has a blank segment or one holding a raw '/'.
         */
        fun dockerEditContainerId(route: String?): String? =
            route.routePathValue(dockerEditBaseRoute)

        fun dockerLogsRoute(containerId: String): String = "docker/logs/$containerId"

        fun dockerComposeProjectRoute(projectId: String): String =
            "$dockerComposeProjectBaseRoute/${projectId.encodeURLParameter()}"

        fun dockerComposeServiceRoute(projectId: String, serviceName: String): String =
            "$dockerComposeServiceBaseRoute/${projectId.encodeURLParameter()}/${serviceName.encodeURLParameter()}"

        fun dockerComposeConfigurationRoute(projectId: String): String =
            "$dockerComposeConfigurationBaseRoute/${projectId.encodeURLParameter()}"

        /**
         * Reads the project id from either a project route or a configuration route, trying the
         * project base first. Both builders encode the id the same way.
         */
        fun dockerComposeProjectId(route: String?): String? =
            route.routePathValue(dockerComposeProjectBaseRoute)
                ?: route.routePathValue(dockerComposeConfigurationBaseRoute)

        /**
         * Splits the text after "docker/compose/service/" and before any '?' at its first '/', and
         * needs exactly two non-blank parts before decoding each. Because the builder encodes
         * slashes inside names, "docker/compose/service/web%2Fapp/db" yields ("web/app", "db"). A
         * route with only a project segment yields null.
         */
        fun dockerComposeServiceRouteArgs(route: String?): Pair<String, String>? {
            val parts = route
                ?.substringAfter("$dockerComposeServiceBaseRoute/", missingDelimiterValue = "")
                ?.substringBefore('?')
                ?.split('/', limit = 2)
                ?.takeIf { it.size == 2 && it.all(String::isNotBlank) }
                ?: return null
            return parts[0].decodeURLPart() to parts[1].decodeURLPart()
        }

        fun platformModalRoute(id: Long): String = "$platformModalBaseRoute/$id"

        /**
         * Accepts only routes that start with "platform/modal/" and whose remainder parses as a
         * Long. "platform/modal/42" gives 42, while "platform/modal/x" or a route with any other
         * prefix gives null.
         */
        fun platformModalId(route: String): Long? =
            route.removePrefix("$platformModalBaseRoute/")
                .takeIf { route.startsWith("$platformModalBaseRoute/") }
                ?.toLongOrNull()

        /**
         * A blank query yields the bare "home/search" route. Any other query is encoded into the
         * query argument, so "disk 1" gives "home/search?query=disk%201".
         */
        fun homeSearchRoute(query: String = ""): String =
            query.takeIf(String::isNotBlank)
                ?.let { "$homeSearchBaseRoute?$homeSearchQueryArg=${it.encodeURLParameter()}" }
                ?: homeSearchBaseRoute

        /**
         * Takes the text after the first "query=" anywhere in the route, up to the next '&', and
         * decodes it. A null route, no such argument or a blank value returns an empty string
         * rather than null.
         */
        fun homeSearchQuery(route: String?): String =
            route
                ?.substringAfter("$homeSearchQueryArg=", missingDelimiterValue = "")
                ?.substringBefore('&')
                ?.takeIf(String::isNotBlank)
                ?.decodeURLPart()
                .orEmpty()

        /**
         * Uses the card's name as the raw path segment without encoding. homeCard hands that
         * segment back to DashboardCard.fromStorage.
         */
        fun homeCardRoute(card: DashboardCard): String = "$homeCardBaseRoute/${card.name}"

        fun pluginDetailRoute(pluginId: PluginId): String =
            "$pluginDetailBaseRoute/${pluginId.value.encodeURLParameter()}"

        fun pluginSettingsRoute(pluginId: PluginId): String =
            "$pluginSettingsBaseRoute/${pluginId.value.encodeURLParameter()}"

        /**
         * Always writes all four arguments, leaving empty values for an empty query, an empty
         * title or a null category. The default call gives
         * "application-center/catalog?query=&category=&title=&sort=NAME_ASCENDING".
         */
        fun applicationCenterCatalogRoute(
            query: String = "",
            categoryId: String? = null,
            title: String = "",
            sortOrder: ApplicationCenterSortOrder = ApplicationCenterSortOrder.NAME_ASCENDING
        ): String = "$applicationCenterCatalogBaseRoute?" +
            "$applicationCenterCatalogQueryArg=${query.encodeURLParameter()}&" +
            "$applicationCenterCatalogCategoryArg=${(categoryId ?: "").encodeURLParameter()}&" +
            "$applicationCenterCatalogTitleArg=${title.encodeURLParameter()}&" +
            "$applicationCenterCatalogSortArg=${sortOrder.name.encodeURLParameter()}"

        /**
         * An empty query argument makes queryValue return null, so the result falls back to an
         * empty string.
         */
        fun applicationCenterCatalogQuery(route: String?): String =
            route.queryValue(applicationCenterCatalogQueryArg)?.decodeURLPart().orEmpty()

        /**
         * A blank or missing category comes back as null, mirroring the null categoryId that the
         * builder writes as an empty value.
         */
        fun applicationCenterCatalogCategory(route: String?): String? =
            route.queryValue(applicationCenterCatalogCategoryArg)?.decodeURLPart()?.takeIf(String::isNotBlank)

        fun applicationCenterCatalogTitle(route: String?): String =
            route.queryValue(applicationCenterCatalogTitleArg)?.decodeURLPart().orEmpty()

        /**
         * Matches the stored sort name case-insensitively against the enum entries. A missing,
         * empty or unrecognised value falls back to NAME_ASCENDING, which is also the builder's
         * default.
         */
        fun applicationCenterCatalogSortOrder(route: String?): ApplicationCenterSortOrder {
            val stored = route.queryValue(applicationCenterCatalogSortArg)?.decodeURLPart().orEmpty()
            return ApplicationCenterSortOrder.entries
                .firstOrNull { it.name.equals(stored, ignoreCase = true) }
                ?: ApplicationCenterSortOrder.NAME_ASCENDING
        }

        fun applicationCenterDetailRoute(itemId: String): String =
            "$applicationCenterDetailBaseRoute/${itemId.encodeURLParameter()}"

        /**
         * Writes the workspace name in lower case without encoding. applicationCenterWorkspace
         * compares case-insensitively, so the lower-cased segment still maps back to the same
         * entry.
         */
        fun applicationCenterWorkspaceRoute(workspace: ApplicationCenterWorkspace): String =
            "$applicationCenterWorkspaceBaseRoute/${workspace.name.lowercase()}"

        /**
         * Returns null for a null route, a missing base, a blank segment or a name that matches no
         * workspace entry. The segment is not URL-decoded.
         */
        fun applicationCenterWorkspace(route: String?): ApplicationCenterWorkspace? =
            route
                ?.substringAfter("$applicationCenterWorkspaceBaseRoute/", missingDelimiterValue = "")
                ?.substringBefore('?')
                ?.takeIf(String::isNotBlank)
                ?.let { stored ->
                    ApplicationCenterWorkspace.entries.firstOrNull { it.name.equals(stored, ignoreCase = true) }
                }

        /**
         * Unlike routePathValue, this does not reject a raw '/', so everything after the base up
         * to '?' is taken as the id before decoding.
         */
        fun applicationCenterItemId(route: String?): String? =
            route
                ?.substringAfter("$applicationCenterDetailBaseRoute/", missingDelimiterValue = "")
                ?.substringBefore('?')
                ?.takeIf(String::isNotBlank)
                ?.decodeURLPart()

        fun pluginId(route: String?): PluginId? =
            pluginIdAfter(route, pluginDetailBaseRoute)

        fun pluginSettingsId(route: String?): PluginId? =
            pluginIdAfter(route, pluginSettingsBaseRoute)

        /**
         * Shared by pluginId and pluginSettingsId. It extracts the segment after the given base,
         * decodes it, and hands only a bare file name to PluginId.fromInstalledValue.
         */
        private fun pluginIdAfter(route: String?, baseRoute: String): PluginId? {
            val encoded = route
                ?.substringAfter("$baseRoute/", missingDelimiterValue = "")
                ?.substringBefore('?')
                ?.takeIf(String::isNotBlank)
                ?: return null
            // Decoding happens before the check, so an encoded separator such as %2F is seen as
            // '/' and rejected.
            val filename = encoded.decodeURLPart()
            // Only a bare file name is accepted, never a path.
            if (filename != filename.substringAfterLast('/') || filename.contains('\\')) return null
            return PluginId.fromInstalledValue(filename)
        }

        /**
         * Shared reader for single-segment path arguments. The segment must be non-blank and
         * contain no raw '/', since builders encode slashes as %2F; only then is it decoded. So
         * "docker/edit/a%2Fb" gives "a/b", but "docker/edit/a/b" gives null.
         */
        private fun String?.routePathValue(baseRoute: String): String? =
            this
                ?.substringAfter("$baseRoute/", missingDelimiterValue = "")
                ?.substringBefore('?')
                ?.takeIf(String::isNotBlank)
                ?.takeUnless { it.contains('/') }
                ?.decodeURLPart()

        /**
         * Passes the raw segment, not URL-decoded, to DashboardCard.fromStorage, matching
         * homeCardRoute, which writes the card name unencoded.
         */
        fun homeCard(route: String?): DashboardCard? =
            route
                ?.substringAfter("$homeCardBaseRoute/", missingDelimiterValue = "")
                ?.substringBefore('?')
                ?.takeIf(String::isNotBlank)
                ?.let { DashboardCard.fromStorage(it) }

        /**
         * Like homeSearchRoute, a blank path gives the bare base route, and any other path is
         * encoded into the path argument.
         */
        fun homeSystemLogsRoute(path: String = ""): String =
            path.takeIf(String::isNotBlank)
                ?.let { "$homeSystemLogsBaseRoute?$homeSystemLogPathArg=${it.encodeURLParameter()}" }
                ?: homeSystemLogsBaseRoute

        /**
         * Finds the first "path=" in the route and reads up to the next '&', decoding the value.
         * It returns an empty string when the argument is absent or blank.
         */
        fun homeSystemLogPath(route: String?): String =
            route
                ?.substringAfter("$homeSystemLogPathArg=", missingDelimiterValue = "")
                ?.substringBefore('&')
                ?.takeIf(String::isNotBlank)
                ?.decodeURLPart()
                .orEmpty()

        /**
         * Always includes the path argument. A null or blank path is written as an empty value,
         * giving "file-manager?path=".
         */
        fun fileManagerRoute(path: String? = null): String =
            "$fileManagerBaseRoute?" +
                "$fileManagerPathArg=${(path?.takeIf { it.isNotBlank() } ?: "").encodeURLParameter()}"

        /**
         * An empty path argument, a missing one or a null route all give an empty string.
         * Otherwise the value up to the next '&' is decoded.
         */
        fun fileManagerPath(route: String?): String =
            route
                ?.substringAfter("$fileManagerPathArg=", missingDelimiterValue = "")
                ?.substringBefore('&')
                ?.takeIf(String::isNotBlank)
                ?.let(String::decodeURLPart)
                .orEmpty()

        /**
         * Encodes path and name, and writes -1 for a missing size or modification time so that
         * filePreviewEntry can read those slots back as null.
         */
        fun filePreviewRoute(entry: FileManagerEntry): String =
            "$filePreviewBaseRoute?$filePreviewPathArg=${entry.path.encodeURLParameter()}&" +
                "$filePreviewNameArg=${entry.name.encodeURLParameter()}&" +
                "$filePreviewSizeArg=${entry.sizeBytes ?: -1L}&" +
                "$filePreviewModifiedArg=${entry.modifiedAtEpochSeconds ?: -1L}"

        /**
         * Rebuilds a file entry from a preview route. Only the path is required, and the entry is
         * always of kind FILE, with empty strings, an empty list and false for its remaining
         * fields.
         */
        fun filePreviewEntry(route: String?): FileManagerEntry? {
            // The path is decoded and then normalised with FileManagerPaths.normalize. Without a
            // path argument, no entry is built.
            val path = route.queryValue(filePreviewPathArg)
                ?.let(String::decodeURLPart)
                ?.let(FileManagerPaths::normalize)
                ?: return null
            // A missing or blank name falls back to the last path segment, so path
            // "/mnt/user/a.txt" with no name gives "a.txt".
            val name = route.queryValue(filePreviewNameArg)
                ?.let(String::decodeURLPart)
                ?.takeIf(String::isNotBlank)
                ?: path.substringAfterLast('/')
            return FileManagerEntry(
                path,
                name,
                FileManagerEntryKind.FILE,
                name.substringAfterLast('.', missingDelimiterValue = ""),
                "",
                "",
                route.queryValue(filePreviewSizeArg)
                    ?.toLongOrNull()
                    ?.takeIf { it >= 0 },
                route.queryValue(filePreviewModifiedArg)
                    ?.toLongOrNull()
                    ?.takeIf { it >= 0 },
                emptyList(),
                false
            )
        }

        fun userDetailRoute(userName: String): String =
            "$userDetailBaseRoute/${userName.encodeURLParameter()}"

        /**
         * Reads the segment after "users/detail/" up to '?' and decodes it. A null route, a
         * missing base or a blank segment gives null.
         */
        fun userName(route: String?): String? =
            route?.substringAfter("$userDetailBaseRoute/", missingDelimiterValue = "")
                ?.substringBefore('?')
                ?.takeIf(String::isNotBlank)
                ?.decodeURLPart()

        fun dockerWebUiRoute(containerId: String): String =
            "docker/webui/$containerId"

        fun vmDetailRoute(vmId: String): String = "vms/detail/$vmId"

        /**
         * Leaves out the query string when there is no failure reason. Otherwise it appends the
         * enum name unencoded, so only console routes that carry a failure have a query part.
         */
        internal fun vmConsoleRoute(
            vmId: String,
            failureReason: VmConsoleWebGuiFailureReason? = null
        ): String =
            if (failureReason == null) "vms/console/$vmId"
            else "vms/console/$vmId?$vmConsoleFailureArg=${failureReason.name}"

        /**
         * Exact, case-sensitive match on the enum name. Null or unknown text yields null.
         */
        internal fun parseVmConsoleFailureReason(
            value: String?
        ): VmConsoleWebGuiFailureReason? =
            VmConsoleWebGuiFailureReason.entries.firstOrNull { it.name == value }

        /**
         * Reads the first "failure=" value up to the next '&' without decoding, since
         * vmConsoleRoute writes failure names unencoded.
         */
        internal fun vmConsoleFailureReason(route: String?): VmConsoleWebGuiFailureReason? =
            route
                ?.substringAfter("$vmConsoleFailureArg=", missingDelimiterValue = "")
                ?.substringBefore('&')
                ?.takeIf(String::isNotBlank)
                ?.let(::parseVmConsoleFailureReason)

        /**
         * Collects only the arguments that have values: source as its enum name, then, for a
         * pending action, its type key, its encoded profile id and, if routeValue gives one, its
         * encoded value. With no source and no action, the list is empty and the bare "pro" route
         * is returned. OpenTerminal for profile "p 1" gives "pro?action=terminal&profile=p%201".
         */
        internal fun proRoute(
            source: ProFeature? = null,
            pendingAction: PendingWebGuiAction? = null
        ): String {
            val parameters = buildList {
                source?.let { add("$proSourceArg=${it.name}") }
                pendingAction?.let { action ->
                    add("$proActionArg=${action.routeType()}")
                    add("$proProfileArg=${action.profileId.encodeURLParameter()}")
                    action.routeValue()?.let { add("$proValueArg=${it.encodeURLParameter()}") }
                }
            }.takeIf(List<String>::isNotEmpty)
            return parameters?.joinToString(prefix = "$proBaseRoute?", separator = "&") ?: proBaseRoute
        }

        /**
         * Reads the first "source=" value without decoding and matches it exactly against the
         * ProFeature names.
         */
        fun proSource(route: String?): ProFeature? =
            route
                ?.substringAfter("$proSourceArg=", missingDelimiterValue = "")
                ?.substringBefore('&')
                ?.takeIf(String::isNotBlank)
                ?.let(::parseProSource)

        fun parseProSource(value: String?): ProFeature? =
            ProFeature.entries.firstOrNull { it.name == value }

        /**
         * Pulls the action, profile and value arguments with queryParameter, which decodes them,
         * so values encoded by proRoute come back in plain form.
         */
        internal fun proPendingAction(route: String?): PendingWebGuiAction? =
            parseProPendingAction(
                actionType = queryParameter(route, proActionArg),
                profileId = queryParameter(route, proProfileArg),
                value = queryParameter(route, proValueArg)
            )

        /**
         * Requires a non-blank profile id, otherwise returns null. vm-console, docker-edit and
         * dashboard-card need a value and return null without one. file-manager,
         * application-center, users and plugins treat a blank value as null. The other actions
         * ignore value, and an unknown action type yields null.
         */
        internal fun parseProPendingAction(
            actionType: String?,
            profileId: String?,
            value: String?
        ): PendingWebGuiAction? {
            val profile = profileId?.takeIf(String::isNotBlank) ?: return null
            return when (actionType) {
                PRO_ACTION_VM_CONSOLE -> value?.takeIf(String::isNotBlank)?.let {
                    PendingWebGuiAction.OpenVmConsole(profile, it)
                }
                PRO_ACTION_TERMINAL -> PendingWebGuiAction.OpenTerminal(profile)
                PRO_ACTION_FILE_MANAGER ->
                    PendingWebGuiAction.OpenFileManager(profile, value?.takeIf(String::isNotBlank))
                PRO_ACTION_APPLICATION_CENTER ->
                    PendingWebGuiAction.OpenApplicationCenter(profile, value?.takeIf(String::isNotBlank))
                PRO_ACTION_DOCKER_CREATE -> PendingWebGuiAction.OpenDockerCreate(profile)
                PRO_ACTION_DOCKER_EDIT -> value?.takeIf(String::isNotBlank)?.let {
                    PendingWebGuiAction.OpenDockerEdit(profile, it)
                }
                PRO_ACTION_DOCKER_COMPOSE -> PendingWebGuiAction.OpenDockerCompose(profile)
                PRO_ACTION_USERS ->
                    PendingWebGuiAction.OpenUsers(profile, value?.takeIf(String::isNotBlank))
                // The plugin value goes through PluginId.fromInstalledValue and only its resulting
                // value is kept, so a value rejected there is passed on as null.
                PRO_ACTION_PLUGINS ->
                    PendingWebGuiAction.OpenPlugins(
                        profile,
                        value?.takeIf(String::isNotBlank)?.let { PluginId.fromInstalledValue(it)?.value }
                    )
                PRO_ACTION_DASHBOARD_CASE_MODEL -> PendingWebGuiAction.OpenDashboardCaseModelEditor(profile)
                PRO_ACTION_CONNECT -> PendingWebGuiAction.ConnectAdvancedFeatures(profile)
                PRO_ACTION_DASHBOARD_CARD -> value?.takeIf(String::isNotBlank)?.let {
                    PendingWebGuiAction.RefreshDashboardCard(profile, it)
                }
                else -> null
            }
        }

        /**
         * True for the four top-level section routes plus the notifications and servers root
         * routes. The plain "notifications" and "servers" section routes do not count, and null
         * gives false.
         */
        fun isTopLevelRoute(route: String?): Boolean =
            topLevelEntries.any { it.route == route } ||
                route == notificationsRootRoute || route == serversRootRoute

        /**
         * A prefix check only, so any docker web UI or VM console route counts as fullscreen, with
         * or without arguments. Null gives false.
         */
        fun isFullscreenRoute(route: String?): Boolean =
            route?.startsWith("docker/webui/") == true || route?.startsWith("vms/console/") == true

        /**
         * Like queryValue, but it also rejects an empty query string and URL-decodes the match.
         */
        private fun queryParameter(route: String?, name: String): String? =
            route
                ?.substringAfter('?', missingDelimiterValue = "")
                ?.takeIf(String::isNotBlank)
                ?.split('&')
                ?.firstOrNull { it.substringBefore('=') == name }
                ?.substringAfter('=', missingDelimiterValue = "")
                ?.takeIf(String::isNotBlank)
                ?.decodeURLPart()

        /**
         * The when has no else branch, so a new PendingWebGuiAction subtype needs a key here
         * before this compiles. That key also needs a case in parseProPendingAction.
         */
        private fun PendingWebGuiAction.routeType(): String = when (this) {
            is PendingWebGuiAction.OpenPlugins -> PRO_ACTION_PLUGINS
            is PendingWebGuiAction.OpenVmConsole -> PRO_ACTION_VM_CONSOLE
            is PendingWebGuiAction.OpenTerminal -> PRO_ACTION_TERMINAL
            is PendingWebGuiAction.OpenFileManager -> PRO_ACTION_FILE_MANAGER
            is PendingWebGuiAction.OpenApplicationCenter -> PRO_ACTION_APPLICATION_CENTER
            is PendingWebGuiAction.OpenDockerCreate -> PRO_ACTION_DOCKER_CREATE
            is PendingWebGuiAction.OpenDockerEdit -> PRO_ACTION_DOCKER_EDIT
            is PendingWebGuiAction.OpenDockerCompose -> PRO_ACTION_DOCKER_COMPOSE
            is PendingWebGuiAction.OpenUsers -> PRO_ACTION_USERS
            is PendingWebGuiAction.OpenDashboardCaseModelEditor -> PRO_ACTION_DASHBOARD_CASE_MODEL
            is PendingWebGuiAction.ConnectAdvancedFeatures -> PRO_ACTION_CONNECT
            is PendingWebGuiAction.RefreshDashboardCard -> PRO_ACTION_DASHBOARD_CARD
        }

        /**
         * Gives the one argument each action carries into the route's value slot. Actions with no
         * target give null, and proRoute then leaves the value argument out.
         */
        private fun PendingWebGuiAction.routeValue(): String? = when (this) {
            is PendingWebGuiAction.OpenVmConsole -> vmId
            is PendingWebGuiAction.OpenPlugins -> pluginFilename
            is PendingWebGuiAction.OpenFileManager -> path
            is PendingWebGuiAction.OpenApplicationCenter -> destinationRoute
            is PendingWebGuiAction.OpenDockerEdit -> containerId
            is PendingWebGuiAction.OpenUsers -> userName
            is PendingWebGuiAction.RefreshDashboardCard -> cardId
            is PendingWebGuiAction.OpenDockerCompose,
            is PendingWebGuiAction.OpenTerminal,
            is PendingWebGuiAction.OpenDockerCreate,
            is PendingWebGuiAction.OpenDashboardCaseModelEditor,
            is PendingWebGuiAction.ConnectAdvancedFeatures -> null
        }
    }
}

/**
 * One-to-one mapping for the six destinations, matching bottomNavigationSections.
 */
internal fun BottomNavigationDestination.toAppSection(): AppSection = when (this) {
    BottomNavigationDestination.HOME -> AppSection.Home
    BottomNavigationDestination.ARRAY -> AppSection.Array
    BottomNavigationDestination.DOCKER -> AppSection.Docker
    BottomNavigationDestination.VMS -> AppSection.Vms
    BottomNavigationDestination.NOTIFICATIONS -> AppSection.Notifications
    BottomNavigationDestination.SERVERS -> AppSection.Servers
}

/**
 * The notifications and servers tabs root at "notifications/root" and "servers/root" rather than
 * at their section routes. Every other tab uses its section route, so HOME gives "home/root".
 */
internal fun BottomNavigationDestination.rootRoute(): String = when (this) {
    BottomNavigationDestination.NOTIFICATIONS -> NOTIFICATIONS_ROOT_ROUTE
    BottomNavigationDestination.SERVERS -> SERVERS_ROOT_ROUTE
    else -> toAppSection().route
}

/**
 * Inverse of toAppSection. Auth, Shares, SwitchAccount and SystemDetail have no bottom-bar
 * destination and give null.
 */
internal fun AppSection.toBottomNavigationDestination(): BottomNavigationDestination? = when (this) {
    AppSection.Home -> BottomNavigationDestination.HOME
    AppSection.Array -> BottomNavigationDestination.ARRAY
    AppSection.Docker -> BottomNavigationDestination.DOCKER
    AppSection.Vms -> BottomNavigationDestination.VMS
    AppSection.Notifications -> BottomNavigationDestination.NOTIFICATIONS
    AppSection.Servers -> BottomNavigationDestination.SERVERS
    else -> null
}
