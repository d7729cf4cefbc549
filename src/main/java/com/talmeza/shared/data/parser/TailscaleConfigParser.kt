/*
 * Turns a JSON payload of three HTML fragments (connection, config, routes) into a
 * TailscaleOverview, or null when it cannot be decoded or carries nothing. parse decodes the
 * payload, then pulls key/value rows out of HTML tables with regexes, maps localized labels to
 * canonical keys through normalizedKey, and reads select, option and input tags for exit-node,
 * relay and funnel settings. The helpers share no state, and each regex is built again on every
 * call.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.tailscale.TailscaleConnection
import com.talmeza.shared.domain.tailscale.TailscaleConnectionState
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import com.talmeza.shared.domain.tailscale.TailscaleRoute
import com.talmeza.shared.domain.tailscale.isValidTailscaleCidr
import kotlinx.serialization.json.Json

/**
 * Unknown JSON fields are ignored by default, so extra keys in the payload do not make decoding
 * fail.
 */
class TailscaleConfigParser(private val json: Json = Json { ignoreUnknownKeys = true }) {
    fun parse(payload: String): TailscaleOverview? {
        // Malformed JSON or missing required fields make decoding throw, and runCatching turns
        // that into a null result.
        val response = runCatching {
            json.decodeFromString<TailscaleConfigResponse>(payload)
        }.getOrNull() ?: return null
        // A payload whose three fragments are all blank gives null rather than an overview with
        // every field empty.
        if (
            response.connection.isBlank() &&
            response.config.isBlank() &&
            response.routes.isBlank()
        ) return null
        val connectionValues = parseTable(response.connection)
        val configValues = parseTable(response.config)
        val routes = parseRoutes(response.routes)
        // Either marker sets the login state: a "tailscaleUp()" call anywhere in the raw
        // connection HTML, or a table key whose normalized form contains "needs_login".
        val needsLogin = response.connection.contains("tailscaleUp()", ignoreCase = true) || connectionValues.keys.any { k -> k.contains("needs_login", ignoreCase = true) }
        // At least one parsed connection row counts as connected, unless a login marker was found.
        val connected = connectionValues.isNotEmpty() && !needsLogin
        val state = when {
            needsLogin -> TailscaleConnectionState.NEEDS_LOGIN
            connected -> TailscaleConnectionState.CONNECTED
            // Reached only when the connection table parsed empty. For example, a connection
            // fragment with text but no table rows, plus blank config and routes, gives DISABLED.
            response.config.isBlank() && response.routes.isBlank() -> TailscaleConnectionState.DISABLED
            else -> TailscaleConnectionState.UNKNOWN
        }
        val connection = TailscaleConnection(
            hostname = connectionValues.value("hostname"),
            dnsName = connectionValues.value("dns") ?: connectionValues.value("dns name"),
            ipAddresses = connectionValues.value("ip")?.split(Regex("[,\\s]+"))?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty(),
            magicDnsSuffix = connectionValues.value("magicdns"),
            tailnet = connectionValues.value("tailnet"),
        )
        // Select state takes priority over table text for the exit node and funnel port. The relay
        // port falls back from the table to the input tag. usesExitNode is null with no selected
        // option and false when the selected value is blank. relayWarning keeps peer_relay text
        // only when it holds a letter.
        return TailscaleOverview(
            connectionState = state,
            connection = connection,
            autoUpdateEnabled = configValues.bool("auto_update"),
            acceptsDns = configValues.bool("accept_dns"),
            acceptsRoutes = configValues.bool("accept_routes"),
            runsSsh = configValues.bool("run_ssh"),
            advertisesExitNode = configValues.bool("advertise_exit_node"),
            usesExitNode = selectedOptionValue(response.config, "exitNodeSelect")?.let { it.isNotBlank() },
            exitNodeLocalAccess = configValues.bool("exit_node_local"),
            currentExitNode = selectedOptionValue(response.config, "exitNodeSelect")?.takeIf { it.isNotBlank() }
                ?: configValues.value("use_exit_node")?.takeIf { it != "none" },
            exitNodeOptions = parseOptions(response.config),
            advertisedRoutes = routes,
            relayPort = configValues.value("peer_relay")?.toIntOrNull()
                ?: inputValue(response.config, "tailscaleRelayPort")?.toIntOrNull(),
            relayWarning = configValues.value("peer_relay")?.takeIf { it.any(Char::isLetter) },
            funnelPort = selectedOptionValue(response.config, "funnelPortSelect")?.toIntOrNull()
                ?: configValues.value("funnel_port")?.toIntOrNull(),
            funnelPortOptions = parseNumericOptions(response.config, "funnelPortSelect"),
        )
    }

    // An action counts as successful only when the trimmed body is empty, "{}" or "null". Any
    // other content gives false.
    fun parseActionResponse(payload: String): Boolean {
        val trimmed = payload.trim()
        return trimmed.isBlank() || trimmed == "{}" || trimmed == "null"
    }

    // Rows whose first cell is not a valid CIDR are dropped, and this includes header rows. A
    // route counts as approved when its second cell is blank or missing.
    private fun parseRoutes(html: String): List<TailscaleRoute> = parseRows(html).mapNotNull { row ->
        val subnet = row.getOrNull(0)?.trim().orEmpty()
        if (!subnet.isValidTailscaleCidr()) return@mapNotNull null
        val destination = row.getOrNull(1)?.trim().orEmpty()
        TailscaleRoute(
            cidr = subnet,
            approved = destination.isBlank(),
        )
    }

    private fun parseOptions(html: String): Map<String, String> = parseSelectOptions(html, "exitNodeSelect")

    // Only the first select with the given id is read. When it is missing, the result is an empty
    // map.
    private fun parseSelectOptions(html: String, elementId: String): Map<String, String> {
        val selectHtml = Regex(
            """<select\b[^>]*\bid\s*=\s*['"]${Regex.escape(elementId)}['"][^>]*>(.*?)</select>""",
            setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
        ).find(html)?.groupValues?.getOrNull(1) ?: ""
        return Regex("""<option\b([^>]*)>(.*?)</option>""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
            .findAll(selectHtml)
            .mapNotNull { match ->
                val attrs = match.groupValues[1]
                // The value attribute must be quoted, and a value cannot contain quote characters.
                // An option with no value attribute gives an empty value and is skipped.
                val value = Regex("""\bvalue\s*=\s*['"]([^'"]*)['"]""", RegexOption.IGNORE_CASE)
                    .find(attrs)?.groupValues?.get(1)?.trim().orEmpty()
                val label = stripTags(match.groupValues[2]).trim()
                // Options with a value of "none" are skipped. If two options share a value, the
                // later label replaces the earlier one in the map.
                if (value.isBlank() || label.isBlank() || value == "none") null else value to label
            }
            .toMap()
    }

    // Keys keep their document order. Non-numeric values, such as "auto", are dropped.
    private fun parseNumericOptions(html: String, elementId: String): List<Int> = parseSelectOptions(html, elementId).keys
        .mapNotNull { it.toIntOrNull() }

    // Returns null when the select is absent, when no option has "selected" anywhere in its
    // attributes, or when the selected option has no value attribute. Otherwise it returns the
    // raw, untrimmed value, which may be empty.
    private fun selectedOptionValue(html: String, elementId: String): String? {
        val selectHtml = Regex(
            """<select\b[^>]*\bid\s*=\s*['"]${Regex.escape(elementId)}['"][^>]*>(.*?)</select>""",
            setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
        ).find(html)?.groupValues?.getOrNull(1) ?: return null
        return Regex("""<option\b([^>]*)>(.*?)</option>""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
            .findAll(selectHtml)
            .firstOrNull { it.groupValues[1].contains("selected", ignoreCase = true) }
            ?.let { match ->
                Regex("""\bvalue\s*=\s*['"]([^'"]*)['"]""", RegexOption.IGNORE_CASE)
                    .find(match.groupValues[1])?.groupValues?.get(1)
            }
    }

    // Returns the value of the first input tag with this id, or null if the tag or its quoted
    // value attribute is missing.
    private fun inputValue(html: String, elementId: String): String? {
        val tag = Regex(
            """<input\b[^>]*\bid\s*=\s*['"]${Regex.escape(elementId)}['"][^>]*>""",
            setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
        ).find(html)?.value ?: return null
        return Regex("""\bvalue\s*=\s*['"]([^'"]*)['"]""", RegexOption.IGNORE_CASE)
            .find(tag)?.groupValues?.get(1)
    }

    // A row needs both a non-blank first and second cell. Later rows overwrite earlier ones that
    // normalize to the same key.
    private fun parseTable(html: String): Map<String, String> = buildMap {
        parseRows(html).forEach { row ->
            val key = row.getOrNull(0)?.trim().orEmpty()
            val value = row.getOrNull(1)?.trim().orEmpty()
            if (key.isNotBlank() && value.isNotBlank()) put(normalizedKey(key), value)
        }
    }

    // Each row becomes its list of stripped, trimmed td/th cell texts. Rows with no cells are
    // removed, so callers can safely index cell 0.
    private fun parseRows(html: String): List<List<String>> {
        val rowRegex = Regex("""<tr\b[^>]*>(.*?)</tr>""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
        val cellRegex = Regex("""<(?:td|th)\b[^>]*>(.*?)</(?:td|th)>""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
        return rowRegex.findAll(html).map { rowMatch ->
            cellRegex.findAll(rowMatch.groupValues[1]).map { cellMatch -> stripTags(cellMatch.groupValues[1]).trim() }.toList()
        }.filter { it.isNotEmpty() }.toList()
    }

    // Keys are trimmed and lowercased before the alias lookup, so "Host Name" and "host name" both
    // map to "hostname".
    private fun normalizedKey(value: String): String {
        val key = value.trim().lowercase()
        val aliases = mapOf(
            "host name" to "hostname",
            "主机名" to "hostname",
            "dns name" to "dns",
            "dns 名称" to "dns",
            "tailscale ips" to "ip",
            "tailscale ip addresses" to "ip",
            "tailscale ip 地址" to "ip",
            "magicdns suffix" to "magicdns",
            "magicdns 后缀" to "magicdns",
            "accept routes" to "accept_routes",
            "接受路由" to "accept_routes",
            "accept dns" to "accept_dns",
            "接受 dns" to "accept_dns",
            "tailscale ssh" to "run_ssh",
            "run as exit node" to "advertise_exit_node",
            "作为出口节点运行" to "advertise_exit_node",
            "use exit node" to "use_exit_node",
            "使用出口节点" to "use_exit_node",
            "allow lan access while using exit node" to "exit_node_local",
            "allow lan access when using exit node" to "exit_node_local",
            "使用出口节点时允许 lan 访问" to "exit_node_local",
            "auto update" to "auto_update",
            "自动更新" to "auto_update",
            "peer relay port" to "peer_relay",
            "对等中继端口" to "peer_relay",
        )
        // Keys without an alias become snake case: "Key Expiry (UTC)" becomes "key_expiry_utc". A
        // key made only of characters outside a-z0-9, such as an unlisted Chinese label, becomes
        // an empty string.
        return aliases[key] ?: key.replace(Regex("[^a-z0-9]+"), "_").trim('_')
    }

    // Lookup keys go through the same normalization as the stored keys, so callers can pass either
    // a label or a canonical key.
    private fun Map<String, String>.value(key: String): String? = get(normalizedKey(key))

    // Matching is case-insensitive on English and Chinese yes/no words. A missing key or any other
    // text gives null rather than false.
    private fun Map<String, String>.bool(key: String): Boolean? {
        val value = value(key)?.lowercase().orEmpty()
        return when (value) {
            "enabled", "on", "是", "yes", "true" -> true
            "disabled", "off", "否", "no", "false" -> false
            else -> null
        }
    }

    // Order matters: <br> becomes a space before other tags are dropped so adjacent lines stay
    // separated, and "&amp;" is decoded before "&lt;"/"&gt;" only once, so "&amp;lt;" yields
    // "&lt;" rather than "<". Whitespace runs collapse last, after entity decoding adds spaces.
    private fun stripTags(value: String): String = value
        .replace(Regex("<br\\s*/?>", RegexOption.IGNORE_CASE), " ")
        .replace(Regex("<[^>]+>"), "")
        .replace("&nbsp;", " ")
        .replace("&amp;", "&")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&#39;", "'")
        .replace(Regex("\\s+"), " ")
}
