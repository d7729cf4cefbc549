// Stand-in NAS server for local runs and tests: the Tailscale plugin (data scripts Config.php,
// Status.php, Lock.php, Info.php, the Settings/Tailscale page and its update.php save).
package com.talmeza.stubs.nas

import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respondText

/** What the stand-in's Tailscale node looks like; Config.php actions change it. */
class TailscaleState {
    val features = mutableMapOf("accept-dns" to true, "accept-routes" to false, "ssh" to false, "exit-node-allow-lan-access" to false)
    var autoUpdate = true
    var advertiseExitNode = false
    var exitNode = ""
    var funnelPort: Int? = null
    var relayPort: Int? = null
    var loggedIn = true
    val routes = mutableListOf("192.168.1.0/24")
    val pending = mutableMapOf("nodekey:" + "ab".repeat(32) to "laptop-new")
    val settings = mutableMapOf("ENABLE_TAILSCALE" to "1", "NO_LOGS_NO_SUPPORT" to "0", "INCLUDE_INTERFACE" to "1", "SYSCTL_IP_FORWARD" to "1",
        "USE_TPM" to "0", "TAILDROP_DIR" to "/mnt/user/taildrop", "ADD_PEERS_TO_HOSTS" to "0", "WG_PORT" to "41641", "ACCEPT_ROUTES" to "0",
        "ACCEPT_DNS" to "1", "ALLOW_FUNNEL" to "0")
}

private val PEERS = listOf(
    listOf("standin-nas", "100.64.0.1<br>fd7a:115c:a1e0::1", "linux", "self", "-", "-", "-", "-", "-"),
    listOf("phone", "100.64.0.2", "android", "online", "direct 192.168.1.20:41641", "12 MiB", "3 MiB", "-", "-"),
    listOf("mullvad-se-sto", "100.64.0.9", "linux", "online", "relay \"sto\"", "0 B", "0 B", "exit node", "mullvad"),
)

private fun rowsOf(rows: List<List<String>>) = rows.joinToString("") { r -> "<tr>" + r.joinToString("") { "<td>$it</td>" } + "</tr>" }

internal suspend fun ApplicationCall.tailscaleGet(state: NasState, path: String, q: Parameters, csrf: String): Unit = synchronized(state) {
    val ts = state.tailscale
    fun yn(b: Boolean) = if (b) "Yes" else "No"
    when (path) {
        "Config.php" -> ContentType.Application.Json to GraphQl.toJson(mapOf(
            "connection" to if (!ts.loggedIn) "<p>Not logged in. <input type=\"button\" onclick=\"tailscaleUp()\" value=\"Log in\"></p>" else
                "<table>" + rowsOf(listOf(listOf("Hostname", state.hostname), listOf("DNS Name", "${state.hostname}.example.ts.net."),
                    listOf("Tailscale IPs", "100.64.0.1, fd7a:115c:a1e0::1"), listOf("MagicDNS Suffix", "example.ts.net"), listOf("Tailnet", "example.ts.net"))) + "</table>",
            "config" to "<table>" + rowsOf(listOf(listOf("Auto Update", yn(ts.autoUpdate)), listOf("Accept DNS", yn(ts.features["accept-dns"]!!)),
                listOf("Accept Routes", yn(ts.features["accept-routes"]!!)), listOf("Tailscale SSH", yn(ts.features["ssh"]!!)),
                listOf("Run as Exit Node", yn(ts.advertiseExitNode)), listOf("Allow LAN Access while using Exit Node", yn(ts.features["exit-node-allow-lan-access"]!!)),
                listOf("Use Exit Node", "<select id=\"exitNodeSelect\"><option value=\"\"${if (ts.exitNode.isEmpty()) " selected" else ""}>None</option>" +
                    "<option value=\"mullvad-se-sto\"${if (ts.exitNode == "mullvad-se-sto") " selected" else ""}>mullvad-se-sto</option></select>"),
                listOf("Funnel Port", "<select id=\"funnelPortSelect\">" + listOf(443, 8443, 10000).joinToString("") { "<option value=\"$it\"${if (ts.funnelPort == it) " selected" else ""}>$it</option>" } + "</select>"),
                listOf("Peer Relay Port", "<input id=\"tailscaleRelayPort\" value=\"${ts.relayPort ?: ""}\">"))) + "</table>",
            "routes" to "<table><tr><th>Route</th><th></th></tr>" + rowsOf(ts.routes.map { listOf(it, "") }) + "</table>",
        )).toString()
        "Status.php" -> ContentType.Application.Json to GraphQl.toJson(mapOf("html" to "<table id=\"statusTable\"><thead><tr><th>Device</th></tr></thead><tbody>" +
            rowsOf(PEERS.filter { (q["mullvad"] == "1" || it[8] != "mullvad") }.map { it + "<a onclick=\"pingHost('${it[0]}')\">Ping</a>" }) + "</tbody></table>")).toString()
        "Lock.php" -> ContentType.Application.Json to GraphQl.toJson(mapOf("html" to "<table id=\"lockTable\"><thead><tr><th></th><th>Node</th><th>Key</th></tr></thead><tbody>" +
            rowsOf(ts.pending.map { (key, name) -> listOf("<input type=\"checkbox\" name=\"#arg[]\" value=\"$key\">", name, key) }) + "</tbody></table>")).toString()
        "Info.php" -> ContentType.Text.Html to "<table><tbody>" + rowsOf(listOf(listOf("Tailscale Version", "1.80.0"), listOf("Health", "OK<br>No issues"),
            listOf("Logged In", yn(ts.loggedIn)), listOf("In Network Map", yn(ts.loggedIn)), listOf("Online", yn(ts.loggedIn)), listOf("Key Expiry", "2030-01-01"),
            listOf("Tags", "tag:nas<br>tag:server"), listOf("Authenticated", yn(ts.loggedIn)), listOf("Connected via Tailscale", "No"),
            listOf("Lock Enabled", "No"), listOf("Lock Signing", "No"), listOf("Lock Node Key", ""), listOf("Lock Storage", ""))) + "</tbody></table>"
        else -> ContentType.Text.Html to layout("Tailscale", csrf, "<div id=\"tailscaleSettings\">" +
            "<input type=\"hidden\" name=\"#file\" value=\"tailscale/tailscale.cfg\">" +
            ts.settings.entries.joinToString("\n") { (k, v) ->
                if (k == "TAILDROP_DIR" || k == "WG_PORT") "<input type=\"text\" name=\"$k\" value=\"$v\">"
                else "<select name=\"$k\"><option value=\"0\"${if (v != "1") " selected" else ""}>No</option><option value=\"1\"${if (v == "1") " selected" else ""}>Yes</option></select>"
            } + "<input type=\"button\" value=\"Reauthenticate\" onclick=\"tailscaleUp()\"><input type=\"button\" value=\"Erase\" onclick=\"requestErase(this)\">" +
            "<a href=\"/plugins/plugin-diagnostics/download.php?plugin=tailscale\">Diagnostics</a></div>")
    }
}.let { (type, text) -> respondText(text, type) }

/** Config.php actions answer an empty body on success (the plugin's JS reads nothing back); `up` answers the login URL when logged out. */
internal fun tailscalePost(state: NasState, path: String, form: Parameters): String = synchronized(state) {
    val ts = state.tailscale
    fun flag(name: String) = form[name] == "1"
    when (path) {
        "Status.php" -> if (form["action"] == "ping") "pong from ${form["host"]} (100.64.0.2) via 192.168.1.20:41641 in 3ms<br>pong from ${form["host"]} (100.64.0.2) via DERP(fra) in 20ms" else "{}"
        "Lock.php" -> { form.getAll("#arg[]").orEmpty().forEach { ts.pending.remove(it) }; "" }
        "update.php" -> { ts.settings.keys.forEach { k -> form[k]?.let { ts.settings[k] = it } }; "" }
        else -> when (form["action"]) {
            "set-feature" -> { form["feature"]?.takeIf { it in ts.features }?.let { ts.features[it] = flag("enabled") } ?: return@synchronized "Unknown feature" ; "" }
            "up" -> if (ts.loggedIn) "" else { ts.loggedIn = true; "{\"url\":\"https://login.tailscale.com/a/standin123\"}" }
            "restart" -> ""
            "erase" -> { ts.loggedIn = false; "" }
            "expire-key" -> ""
            "set-funnel-port" -> { ts.funnelPort = form["port"]?.toIntOrNull(); "" }
            "set-relay-port" -> { ts.relayPort = form["port"]?.toIntOrNull(); "" }
            "set-advertise-exit-node" -> { ts.advertiseExitNode = flag("enabled"); "" }
            "set-auto-update" -> { ts.autoUpdate = flag("enabled"); "" }
            "set-exit-node" -> { ts.exitNode = form["node"].orEmpty(); "" }
            "add-route" -> { form["cidr"]?.takeIf { it.isNotBlank() && it !in ts.routes }?.let { ts.routes += it }; "" }
            "remove-route" -> { ts.routes.remove(form["cidr"]); "" }
            else -> "Unknown action"
        }
    }
}
