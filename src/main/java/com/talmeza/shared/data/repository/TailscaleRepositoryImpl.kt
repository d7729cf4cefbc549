/*
 * Every public operation reduces to get or post, and both run request. resolveContext picks the
 * active server, requires a ready web GUI credential and lists its base URLs. request then tries
 * each URL with the session cookie and CSRF token, and stops at the first 2xx answer or at an auth
 * rejection. The body goes to an operation-specific parser, and a null from that parser becomes
 * ParseError. Plugin actions are form posts with an "action" field. Most of them turn a positive
 * action response into Updated, while restart and erase yield Submitted; saved settings go to
 * update.php as a complete field set.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.TailscaleConfigParser
import com.talmeza.shared.data.parser.TailscaleSettingsParser
import com.talmeza.shared.data.parser.TailscaleStatusParser
import com.talmeza.shared.data.parser.isWebGuiLoginPayload
import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleFeature
import com.talmeza.shared.domain.tailscale.TailscaleInfo
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import com.talmeza.shared.domain.tailscale.TailscalePeer
import com.talmeza.shared.domain.tailscale.TailscalePeerFilter
import com.talmeza.shared.domain.tailscale.TailscalePendingNode
import com.talmeza.shared.domain.tailscale.TailscaleRepository
import com.talmeza.shared.domain.tailscale.TailscaleSettings
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.UnraidTextResponse
import com.talmeza.shared.network.client.toAppError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Talks to the Tailscale plugin of the web GUI with the session cookie and CSRF token of the
 * active server: the plugin's data scripts for status, peers, lock and actions, its settings page
 * and the GUI's update.php for the saved settings.
 */
class TailscaleRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val pluginRepository: PluginRepository,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val configParser: TailscaleConfigParser = TailscaleConfigParser(),
    private val settingsParser: TailscaleSettingsParser = TailscaleSettingsParser(),
) : TailscaleRepository {
    /**
     * Built here rather than injected, unlike the other two parsers. It handles info, pending
     * nodes, peers and ping replies.
     */
    private val statusParser = TailscaleStatusParser()

    /**
     * The overview comes from the same config script that receives the action posts. A null parse
     * result surfaces as ParseError through request.
     */
    override suspend fun loadOverview(): AppResult<TailscaleOverview> =
        get(CONFIG_ENDPOINT) { configParser.parse(it) }

    override suspend fun loadInfo(): AppResult<TailscaleInfo> =
        get(INFO_ENDPOINT) { statusParser.parseInfo(it) }

    /**
     * The boolean travels as "1" or "0", so includeMullvad = true requests Lock.php?mullvad=1.
     */
    override suspend fun loadPendingNodes(includeMullvad: Boolean): AppResult<List<TailscalePendingNode>> =
        get("$LOCK_ENDPOINT?mullvad=${includeMullvad.toFlag()}") { statusParser.parsePendingNodes(it) }

    /**
     * Parsed settings pass through editableValues, so a stored WireGuard port of 0 is returned as
     * null. A null from the parser still becomes ParseError.
     */
    override suspend fun loadSettings(): AppResult<TailscaleSettings> =
        get(SETTINGS_ENDPOINT) { settingsParser.parse(it)?.editableValues() }

    /**
     * Both filter flags become query parameters. For example, includeMullvad = false and
     * includeShared = true give Status.php?mullvad=0&shared=1.
     */
    override suspend fun loadPeers(filter: TailscalePeerFilter): AppResult<List<TailscalePeer>> =
        get("$STATUS_ENDPOINT?mullvad=${filter.includeMullvad.toFlag()}&shared=${filter.includeShared.toFlag()}") {
            statusParser.parsePeers(it)
        }

    /**
     * Posts action=set-feature with the feature's wire name from flagName and enabled as "1" or
     * "0".
     */
    override suspend fun setFeature(feature: TailscaleFeature, enabled: Boolean): AppResult<TailscaleActionResult> =
        action("set-feature", "feature" to feature.flagName(), "enabled" to enabled.toFlag())

    override suspend fun reauthenticate(): AppResult<TailscaleActionResult> =
        post(CONFIG_ENDPOINT, listOf("action" to "up")) { body ->
            val url = AUTH_URL.find(body)?.value
            // The first https URL found anywhere in the body takes precedence over the
            // action-response check, so a reply that carries both is reported as AuthUrl. A reply
            // with neither maps to null and therefore ParseError.
            when {
                url != null -> TailscaleActionResult.AuthUrl(url)
                configParser.parseActionResponse(body) -> TailscaleActionResult.Updated()
                else -> null
            }
        }

    override suspend fun restart(): AppResult<TailscaleActionResult> =
        submitted("restart", TailscaleActionResult.Submitted.Operation.RESTART)

    /**
     * Sends only action=expire-key, with no further fields.
     */
    override suspend fun expireKey(): AppResult<TailscaleActionResult> = action("expire-key")

    override suspend fun erase(): AppResult<TailscaleActionResult> =
        submitted("erase", TailscaleActionResult.Submitted.Operation.ERASE)

    /**
     * Each key becomes its own repeated "#arg[]" field. Keys ["a", "b"] post action=sign, #arg[]=a
     * and #arg[]=b. An empty list posts the action alone.
     */
    override suspend fun signNodes(keys: List<String>): AppResult<TailscaleActionResult> =
        post(LOCK_ENDPOINT, listOf("action" to "sign") + keys.map { "#arg[]" to it }) { body ->
            if (configParser.parseActionResponse(body)) TailscaleActionResult.Updated() else null
        }

    /**
     * Writes the whole settings set in one post, with #file naming the config file to update.
     * Booleans go as "1" or "0", and a null WireGuard port goes as an empty string. The parse
     * lambda ignores the body, so any 2xx reply that is not the login page counts as Updated.
     */
    override suspend fun updateSettings(settings: TailscaleSettings): AppResult<TailscaleActionResult> =
        post(
            UPDATE_ENDPOINT,
            listOf(
                "#file" to SETTINGS_FILE,
                "ENABLE_TAILSCALE" to settings.enabled.toFlag(),
                "NO_LOGS_NO_SUPPORT" to settings.noLogsNoSupport.toFlag(),
                "INCLUDE_INTERFACE" to settings.includeInterface.toFlag(),
                "SYSCTL_IP_FORWARD" to settings.ipForward.toFlag(),
                "USE_TPM" to settings.useTpm.toFlag(),
                "TAILDROP_DIR" to settings.taildropDirectory,
                "ADD_PEERS_TO_HOSTS" to settings.addPeersToHosts.toFlag(),
                "WG_PORT" to (settings.wireguardPort?.toString() ?: ""),
                "ACCEPT_ROUTES" to settings.allowRoutes.toFlag(),
                "ACCEPT_DNS" to settings.allowDns.toFlag(),
                "ALLOW_FUNNEL" to settings.allowFunnel.toFlag(),
            ),
        ) { TailscaleActionResult.Updated() }

    /**
     * A null port is sent as an empty string; setRelayPort below does the same.
     */
    override suspend fun setFunnelPort(port: Int?): AppResult<TailscaleActionResult> =
        action("set-funnel-port", "port" to (port?.toString() ?: ""))

    override suspend fun setRelayPort(port: Int?): AppResult<TailscaleActionResult> =
        action("set-relay-port", "port" to (port?.toString() ?: ""))

    override suspend fun setAdvertiseExitNode(enabled: Boolean): AppResult<TailscaleActionResult> =
        action("set-advertise-exit-node", "enabled" to enabled.toFlag())

    override suspend fun setExitNode(node: String): AppResult<TailscaleActionResult> =
        action("set-exit-node", "node" to node)

    /**
     * The CIDR is trimmed before sending, both here and in removeRoute, so surrounding spaces
     * never reach the server.
     */
    override suspend fun addRoute(cidr: String): AppResult<TailscaleActionResult> =
        action("add-route", "cidr" to cidr.trim())

    override suspend fun removeRoute(cidr: String): AppResult<TailscaleActionResult> =
        action("remove-route", "cidr" to cidr.trim())

    override suspend fun diagnosticsUrl(): AppResult<String> = when (val context = resolveContext()) {
        is AppResult.Success -> AppResult.Success(context.data.baseUrls.first().trimEnd('/') + DIAGNOSTICS_ENDPOINT)
        is AppResult.Error -> context
        AppResult.Loading -> AppResult.Loading
    }

    /**
     * Ping goes to the status script rather than the config script, with the host trimmed.
     * parsePing supplies the returned text.
     */
    override suspend fun ping(host: String): AppResult<String> =
        post(STATUS_ENDPOINT, listOf("action" to "ping", "host" to host.trim())) { statusParser.parsePing(it) }

    override suspend fun setAutoUpdate(enabled: Boolean): AppResult<TailscaleActionResult> =
        action("set-auto-update", "enabled" to enabled.toFlag())

    /**
     * Shared path for plugin actions whose only result is the yes or no from parseActionResponse.
     * A "no" maps to null, which request reports as ParseError rather than a distinct failure.
     */
    private suspend fun action(name: String, vararg fields: Pair<String, String>): AppResult<TailscaleActionResult> =
        post(CONFIG_ENDPOINT, listOf("action" to name) + fields) { body ->
            if (configParser.parseActionResponse(body)) TailscaleActionResult.Updated() else null
        }

    /**
     * Same post shape as action, but a positive response is reported as Submitted carrying the
     * given operation. Only restart and erase use it.
     */
    private suspend fun submitted(
        name: String,
        operation: TailscaleActionResult.Submitted.Operation,
    ): AppResult<TailscaleActionResult> =
        post(CONFIG_ENDPOINT, listOf("action" to name)) { body ->
            if (configParser.parseActionResponse(body)) TailscaleActionResult.Submitted(operation) else null
        }

    /**
     * Sends the session cookie, the CSRF token and the profile's TLS policy on every base URL that
     * request tries.
     */
    private suspend fun <T> get(endpoint: String, parse: (String) -> T?): AppResult<T> =
        request(endpoint, parse) { context, url ->
            unraidHttpClient.getTextResponse(
                url = url,
                sessionCookie = context.credential.sessionCookie,
                sessionCsrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        }

    /**
     * Appends csrf_token to the form fields on top of passing the token to the client as the
     * session token. The Accept header prefers JSON but still allows HTML, which the login-page
     * check in request relies on seeing.
     */
    private suspend fun <T> post(
        endpoint: String,
        fields: List<Pair<String, String>>,
        parse: (String) -> T?,
    ): AppResult<T> =
        request(endpoint, parse) { context, url ->
            unraidHttpClient.postFormResponse(
                url = url,
                fields = fields + ("csrf_token" to context.credential.csrfToken),
                sessionCookie = context.credential.sessionCookie,
                sessionCsrfToken = context.credential.csrfToken,
                acceptHeader = "application/json,text/html;q=0.9,*/*;q=0.8",
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        }

    // Tries each base URL in turn; an auth rejection or the login page ends the attempt as an
    // expired session, and an unreadable answer is a ParseError.
    private suspend fun <T> request(
        endpoint: String,
        parse: (String) -> T?,
        send: suspend (PluginWebGuiContext, String) -> UnraidTextResponse,
    ): AppResult<T> {
        // A context failure is returned as it is, before any network call.
        val context = when (val contextResult = resolveContext()) {
            is AppResult.Success -> contextResult.data
            is AppResult.Error -> return contextResult
            AppResult.Loading -> return AppResult.Loading
        }
        // Overwritten by each failing base URL, so the error returned after the loop describes the
        // last URL tried.
        var lastError: AppError = AppError.NetworkUnavailable
        for (baseUrl in context.baseUrls) {
            val url = baseUrl.trimEnd('/') + endpoint
            try {
                val response = send(context, url)
                // This check runs before the status-range check. A 401, a 403 or a login page
                // served with 200 all mark the credential expired and end the loop without trying
                // the remaining URLs.
                if (response.statusCode == 401 || response.statusCode == 403 || isWebGuiLoginPayload(response.body)) {
                    webGuiCredentialRepository.markExpired(context.profileId)
                    return AppResult.Error(AppError.SessionExpired)
                }
                // Any other non-2xx status is remembered as an ApiError and the next URL is tried.
                // For example, 500 on the first URL and 502 on the second give ApiError(502).
                if (response.statusCode !in 200..299) {
                    lastError = AppError.ApiError(response.statusCode, "Tailscale request failed.")
                    continue
                }
                // The working base URL is recorded before parsing, so it is kept even when the
                // body then fails to parse.
                serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
                // A parse failure ends the attempt with ParseError; other base URLs are not tried.
                return parse(response.body)?.let { AppResult.Success(it) } ?: AppResult.Error(AppError.ParseError)
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Throwable) {
                // Transport failures are wrapped with the URL, converted to an AppError, and the
                // loop moves on to the next base URL.
                lastError = UnraidRequestException(url, cause).toAppError("Tailscale request failed.")
            }
        }
        return AppResult.Error(lastError)
    }

    /**
     * Always works on the active server, never on a caller-chosen profile. A missing active id or
     * a missing profile both give ActiveServerNotFound.
     */
    private suspend fun resolveContext(): AppResult<PluginWebGuiContext> {
        val activeServerId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val profile = serverRepository.getServerProfile(activeServerId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // Only Ready yields a credential. ApiKeyRequired maps to Unauthorized and Denied maps to
        // ApiError 403. NotReady with MISSING or EXPIRED maps to SessionExpired, while NotReady
        // that still reports READY maps to ParseError.
        val credential = when (val access = webGuiCredentialRepository.access(activeServerId)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            WebGuiCredentialAccess.ApiKeyRequired -> return AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.Denied -> return AppResult.Error(
                AppError.ApiError(403, "WebGUI access is unavailable."),
            )
            is WebGuiCredentialAccess.NotReady -> return AppResult.Error(
                when (access.readiness) {
                    WebGuiCredentialReadiness.MISSING,
                    WebGuiCredentialReadiness.EXPIRED,
                    -> AppError.SessionExpired
                    WebGuiCredentialReadiness.READY -> AppError.ParseError
                },
            )
        }
        // Uses the same base-URL list as GraphQL requests. An empty list is treated as no usable
        // server, which keeps first() in diagnosticsUrl from failing.
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(profile)
        if (baseUrls.isEmpty()) return AppResult.Error(AppError.ActiveServerNotFound)
        return AppResult.Success(PluginWebGuiContext(activeServerId, profile, credential, baseUrls))
    }

    /**
     * Maps each feature to the name sent as the "feature" field of set-feature. The when is
     * exhaustive, so adding a feature forces a mapping here.
     */
    private fun TailscaleFeature.flagName(): String = when (this) {
        TailscaleFeature.ACCEPT_DNS -> "accept-dns"
        TailscaleFeature.ACCEPT_ROUTES -> "accept-routes"
        TailscaleFeature.SSH -> "ssh"
        TailscaleFeature.EXIT_NODE_LOCAL_ACCESS -> "exit-node-allow-lan-access"
    }

    private companion object {
        /**
         * All endpoints except DIAGNOSTICS_ENDPOINT are paths appended to a base URL after its
         * trailing slashes are trimmed.
         */
        const val DATA_PATH = "/plugins/tailscale/include/data"
        const val CONFIG_ENDPOINT = "$DATA_PATH/Config.php"
        const val STATUS_ENDPOINT = "$DATA_PATH/Status.php"
        const val LOCK_ENDPOINT = "$DATA_PATH/Lock.php"
        const val INFO_ENDPOINT = "$DATA_PATH/Info.php"
        const val SETTINGS_ENDPOINT = "/Settings/Tailscale"
        const val UPDATE_ENDPOINT = "/update.php"
        const val SETTINGS_FILE = "tailscale/tailscale.cfg"
        const val DIAGNOSTICS_ENDPOINT = "/plugins/plugin-diagnostics/download.php?plugin=tailscale"
        val AUTH_URL = Regex("""https://[^\s"'<>\\]+""")
    }
}

/**
 * Form and query encoding of booleans used throughout this file: true is "1" and false is "0".
 */
private fun Boolean.toFlag(): String = if (this) "1" else "0"

/**
 * Only the WireGuard port changes: 0 becomes null, so it round-trips through updateSettings as an
 * empty field. A nonzero port and all other values are kept.
 */
private fun TailscaleSettings.editableValues(): TailscaleSettings =
    copy(
        wireguardPort = wireguardPort?.takeIf { it != 0 },
    )
