/*
 * Reads the plugin's settings page with regular expressions rather than a DOM parser, so any
 * markup the patterns miss is silently ignored. The chosen value of each named select and the
 * value of each named input are collected into two name-keyed maps. Unless at least one known
 * field name appears in either map, the result is null. Select values become booleans through a
 * small set of truthy words, and inputs supply the Taildrop directory and WireGuard port. Two
 * further flags come from scanning the whole page for a diagnostics download link and for disabled
 * disconnect-action inputs.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.tailscale.TailscaleSettings

/**
 * Parses the Tailscale plugin's settings page markup into [TailscaleSettings].
 */
class TailscaleSettingsParser {
    /**
     * @param html The raw markup of the plugin's settings page.
     * @return The parsed settings, or null when nothing in [html] looks like the page's form
     *   controls.
     */
    fun parse(html: String): TailscaleSettings? {
        if (html.isBlank()) return null

        // Keyed by the select's name attribute; a later select with the same name overwrites the
        // earlier one.
        val selects = LinkedHashMap<String, String>()
        val selectRegex =
            Regex(
                "<select\\b([^>]*)>(.*?)</select>",
                setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
            )
        val optionRegex =
            Regex(
                "<option\\b([^>]*)>(.*?)</option>",
                setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
            )
        selectRegex.findAll(html).forEach { selectMatch ->
            val name = attr(selectMatch.groupValues[1], "name") ?: return@forEach
            val options = optionRegex.findAll(selectMatch.groupValues[2]).toList()
            // Takes the first option whose attributes carry a selected marker, else the first
            // option; a select with no options yields null and is left out of the map.
            val selected =
                options.firstOrNull {
                    Regex("\\bselected(?:\\s*=\\s*(?:['\"][^'\"]*['\"]|selected))?", RegexOption.IGNORE_CASE)
                        .containsMatchIn(it.groupValues[1])
                } ?: options.firstOrNull()
            if (selected != null) {
                // The option's value attribute wins; otherwise its text is used with tags stripped
                // and whitespace collapsed, e.g. `<option> <b>Yes</b> </option>` gives "Yes".
                selects[name] =
                    attr(selected.groupValues[1], "value")
                        ?: stripTags(selected.groupValues[2])
            }
        }

        val inputs = LinkedHashMap<String, String>()
        val inputRegex =
            Regex(
                "<input\\b([^>]*)>",
                setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
            )
        inputRegex.findAll(html).forEach { inputMatch ->
            val attrs = inputMatch.groupValues[1]
            // Inputs lacking either a name or a value are skipped; a repeated name keeps the last
            // value.
            val name = attr(attrs, "name") ?: return@forEach
            val value = attr(attrs, "value") ?: return@forEach
            inputs[name] = value
        }

        // Counts how many of these eleven names appear in either map; zero means the markup is not
        // this settings form.
        val parsedFieldCount =
            listOf(
                "ENABLE_TAILSCALE",
                "NO_LOGS_NO_SUPPORT",
                "INCLUDE_INTERFACE",
                "SYSCTL_IP_FORWARD",
                "USE_TPM",
                "TAILDROP_DIR",
                "ADD_PEERS_TO_HOSTS",
                "WG_PORT",
                "ACCEPT_ROUTES",
                "ACCEPT_DNS",
                "ALLOW_FUNNEL",
            ).count { field -> field in selects || field in inputs }
        if (parsedFieldCount == 0) return null

        // Absent flags read as false, an absent directory as an empty string, and a missing or
        // non-numeric port (e.g. "abc") as null.
        return TailscaleSettings(
            enabled = parseFlag(selects, "ENABLE_TAILSCALE"),
            noLogsNoSupport = parseFlag(selects, "NO_LOGS_NO_SUPPORT"),
            includeInterface = parseFlag(selects, "INCLUDE_INTERFACE"),
            ipForward = parseFlag(selects, "SYSCTL_IP_FORWARD"),
            useTpm = parseFlag(selects, "USE_TPM"),
            taildropDirectory = inputs["TAILDROP_DIR"].orEmpty(),
            addPeersToHosts = parseFlag(selects, "ADD_PEERS_TO_HOSTS"),
            wireguardPort = inputs["WG_PORT"]?.toIntOrNull(),
            allowRoutes = parseFlag(selects, "ACCEPT_ROUTES"),
            allowDns = parseFlag(selects, "ACCEPT_DNS"),
            allowFunnel = parseFlag(selects, "ALLOW_FUNNEL"),
            diagnosticsAvailable = html.contains("plugin-diagnostics/download.php", ignoreCase = true),
            disconnectActionsAllowed = !hasDisabledDisconnectAction(html),
        )
    }

    private fun parseFlag(
        selects: Map<String, String>,
        name: String,
    ): Boolean = isTruthy(selects[name])

    /**
     * Trimmed and lowercased before matching, so " Yes " is true, while "no", "0", any other word
     * and null are false.
     */
    private fun isTruthy(value: String?): Boolean =
        when (value?.trim()?.lowercase()) {
            "enabled", "1", "on", "yes", "true" -> true
            else -> false
        }

    /** Case-insensitive, boundary-anchored attribute-value lookup within a tag's attribute run. */
    private fun attr(
        attrs: String,
        name: String,
    ): String? =
        Regex("\\b${Regex.escape(name)}\\s*=\\s*(['\"])(.*?)\\1", RegexOption.IGNORE_CASE)
            .find(attrs)?.groupValues?.getOrNull(2)
            ?: Regex("\\b${Regex.escape(name)}\\s*=\\s*([^\\s>]+)", RegexOption.IGNORE_CASE)
                .find(attrs)?.groupValues?.getOrNull(1)

    /**
     * For example "a <i>b</i>\n  c" becomes "a b c".
     */
    private fun stripTags(value: String): String =
        value.replace(Regex("<[^>]+>"), "")
            .replace(Regex("\\s+"), " ")
            .trim()

    /**
     * True when an input wired to the `tailscaleUp()` or `requestErase(this)` click handler is
     * disabled.
     */
    private fun hasDisabledDisconnectAction(html: String): Boolean {
        val inputRegex =
            Regex(
                "<input\\b([^>]*)>",
                setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
            )
        return inputRegex.findAll(html).any { match ->
            val attrs = match.groupValues[1]
            // The onclick value must be exactly one of the two handler calls, wrapped in single or
            // double quotes.
            val isDisconnectAction =
                Regex("onclick\\s*=\\s*['\"](?:tailscaleUp\\(\\)|requestErase\\(this\\))['\"]", RegexOption.IGNORE_CASE)
                    .containsMatchIn(attrs)
            // Matches a bare `disabled` or `disabled=...` anywhere in the same tag's attributes.
            isDisconnectAction && Regex("\\bdisabled(?:\\s*=|\\b)", RegexOption.IGNORE_CASE).containsMatchIn(attrs)
        }
    }
}
