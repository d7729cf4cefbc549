// Stand-in NAS server for local runs and tests: the web GUI (login with a session cookie and CSRF
// token, API key sign-in, Dashboard, Users, update.htm, power, case model, terminal bootstrap) and
// the plugin endpoints the app calls (plugin manager, compose manager, community applications,
// GUI search, GPU statistics, NUT UPS, VM and Docker manager pages, Tailscale).
package com.talmeza.stubs.nas

import io.ktor.http.ContentType
import io.ktor.http.Cookie
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.encodeURLParameter
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveParameters
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondRedirect
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.time.Instant
import java.util.Base64

internal val PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")

private fun esc(value: String) = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

internal fun layout(title: String, csrf: String, body: String) = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>standin-nas/$title</title><meta name="csrf-token" content="$csrf">
<script>var csrf_token = "$csrf";</script></head>
<body><div id="header">standin-nas</div><div id="content">
$body
</div></body></html>"""

private fun loginPage(error: String? = null) = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>standin-nas/Login</title></head><body>
<form id="login" class="login" action="/login" method="post">
<h1>standin-nas</h1>${error?.let { "<p class=\"error\">${esc(it)}</p>" } ?: ""}
<input name="username" type="text" placeholder="Username" autocomplete="username">
<input name="password" type="password" placeholder="Password" autocomplete="current-password">
<button type="submit">Login</button></form></body></html>"""

/** A session-guarded handler; a missing session gets the login page by redirect, as a real GUI does. */
private class Guard(val state: NasState, val sessions: Sessions) {
    suspend fun run(call: ApplicationCall, post: Boolean, block: suspend (Parameters, String) -> Unit) {
        val csrf = sessions.csrfFor(call) ?: return call.respondRedirect("/login")
        val form = if (post) runCatching { call.receiveParameters() }.getOrDefault(Parameters.Empty) else call.request.queryParameters
        if (post && !sessions.authorized(call, form["csrf_token"])) return call.respondText("Invalid CSRF token", status = HttpStatusCode.Forbidden)
        block(form, csrf)
    }
}

internal fun Routing.installWebGui(state: NasState, sessions: Sessions, baseUrl: () -> String) {
    val guard = Guard(state, sessions)
    fun page(path: String, block: suspend ApplicationCall.(Parameters, String) -> Unit) {
        get(path) { guard.run(call, false) { form, csrf -> call.block(form, csrf) } }
    }
    fun action(path: String, block: suspend ApplicationCall.(Parameters, String) -> Unit) {
        post(path) { guard.run(call, true) { form, csrf -> call.block(form, csrf) } }
    }
    suspend fun ApplicationCall.html(title: String, csrf: String, body: String) = respondText(layout(title, csrf, body), ContentType.Text.Html)

    get("/login") { call.respondText(loginPage(), ContentType.Text.Html) }
    post("/login") {
        val form = call.receiveParameters()
        if (form["username"] == NasStandInServer.LOGIN_USER && form["password"] == NasStandInServer.LOGIN_PASSWORD) {
            val (cookie, _) = sessions.create()
            call.response.cookies.append(Cookie(NasStandInServer.SESSION_COOKIE, cookie, path = "/", httpOnly = true))
            call.respondRedirect("/Dashboard")
        } else {
            call.respondText(loginPage(if (form["username"] != null) "Invalid username or password" else null), ContentType.Text.Html)
        }
    }
    get("/logout") { sessions.drop(call); call.respondRedirect("/login") }
    get("/") { call.respondRedirect(if (sessions.csrfFor(call) == null) "/login" else "/Dashboard") }

    // Sign-in by API key: the page asks for approval, approving sends the key to redirect_uri.
    get("/ApiKeyAuthorize") {
        val q = call.request.queryParameters
        val redirect = q["redirect_uri"] ?: return@get call.respondText("redirect_uri is required", status = HttpStatusCode.BadRequest)
        if (q["approve"] == "1") {
            val separator = if ('?' in redirect) '&' else '?'
            return@get call.respondRedirect("$redirect${separator}api_key=${NasStandInServer.API_KEY.encodeURLParameter()}&state=${q["state"].orEmpty().encodeURLParameter()}")
        }
        val approveUrl = "/ApiKeyAuthorize?" + q.entries().flatMap { (k, v) -> v.map { "${k.encodeURLParameter()}=${it.encodeURLParameter()}" } }.joinToString("&") + "&approve=1"
        call.respondText("""<!DOCTYPE html><html><head><title>Authorize API key</title></head><body>
<h1>Authorize ${esc(q["name"].orEmpty())}</h1><p>${esc(q["description"].orEmpty())}</p><p>Scopes: ${esc(q["scopes"].orEmpty())}</p>
<a id="authorize" href="${esc(approveUrl)}">Authorize</a></body></html>""", ContentType.Text.Html)
    }

    for (path in listOf("/Dashboard", "/Main")) page(path) { _, csrf -> html("Dashboard", csrf, synchronized(state) { dashboardBody(state) }) }

    page("/Main/Browse") { _, csrf -> html("Browse", csrf, "<table id=\"browse\"><tbody></tbody></table>") }

    page("/Users") { _, csrf ->
        val links = synchronized(state) { state.users.joinToString("\n") { u ->
            "<div class=\"user-list\"><a href=\"/Users/UserEdit?name=${u.name.encodeURLParameter()}\"><img src=\"/webGui/images/user.png\"><span>${esc(u.description)}</span></a></div>"
        } }
        html("Users", csrf, links)
    }
    page("/Users/UserEdit") { q, csrf ->
        val body = synchronized(state) { state.user(q["name"].orEmpty())?.let { userEditBody(state, it) } } ?: "<p>The requested user was not found.</p>"
        html("UserEdit", csrf, body)
    }
    action("/update.htm") { form, csrf ->
        synchronized(state) {
            val share = state.shares.firstOrNull { it.name == form["shareName"] }
            if (share != null) state.users.filter { it.name != "root" }.forEachIndexed { i, user ->
                when (form["userAccess.${i + 1}"]) {
                    "read-write" -> { share.writers += user.name; share.readers -= user.name }
                    "read-only" -> { share.writers -= user.name; share.readers += user.name }
                    "no-access" -> { share.writers -= user.name; share.readers -= user.name }
                }
            }
        }
        html("Users", csrf, "<p>Applied</p>")
    }

    page("/webGui/include/OpenTerminal.php") { q, _ -> respondText("ttyd ${q["name"].orEmpty()} started", ContentType.Text.Plain) }

    action("/plugins/dynamix/include/Boot.php") { form, _ ->
        synchronized(state) { state.powerState = form["cmd"] ?: "unknown" }
        respondText("<p>System is going down for ${esc(form["cmd"].orEmpty())}</p>", ContentType.Text.Html)
    }

    action("/webGui/include/SelectCase.php") { form, _ ->
        // mode=get answers case-model.cfg (the model on its first line); set/file write it and answer nothing.
        when (form["mode"]) {
            "get" -> return@action respondText(synchronized(state) { state.caseModel } + "\n", ContentType.Text.Plain)
            "set" -> return@action respondText(synchronized(state) { form["model"]?.takeIf { it in CASES }?.let { state.caseModel = it }; "" }, ContentType.Text.Plain)
            "file" -> return@action respondText(synchronized(state) {
                // The custom picture arrives as a PNG data URL and is kept where the server keeps it.
                val png = java.util.Base64.getDecoder().decode(form["data"].orEmpty().substringAfter("base64,"))
                state.file("/boot/config/plugins/dynamix/case-model.png").apply { parentFile.mkdirs() }.writeBytes(png)
                state.caseModel = "case-model.png"; ""
            }, ContentType.Text.Plain)
        }
        val chosen = form.entries().flatMap { it.value }.firstOrNull { it.startsWith("case-") || it in CASES }
        synchronized(state) { chosen?.let { state.caseModel = it.removePrefix("case-") } }
        respondText(CASES.joinToString("") { "<span class=\"case-$it${if (it == state.caseModel) " selected" else ""}\" title=\"$it\"></span>" } +
            "<img id=\"mycase\" src=\"/webGui/images/case-model.png\">", ContentType.Text.Html)
    }
    get("/webGui/styles/default-cases.css") { call.respondText(CASES.joinToString("\n") { ".case-$it:before { content: \"\\e900\"; }" }, ContentType.Text.CSS) }

    // Plugin manager.
    page("/plugins/dynamix.plugin.manager/include/ShowPlugins.php") { q, _ ->
        val body = synchronized(state) {
            val audit = q["audit"]
            when {
                audit != null -> state.plugins.firstOrNull { it.file.removeSuffix(".plg") == audit.substringBefore(':').removeSuffix(".plg") }?.let { p ->
                    val newer = p.version != p.latest
                    "status::${if (newer) 1 else 3}::" +
                        (if (newer) "<span class=\"orange-text\"><i class=\"fa fa-cloud-download\"></i> update</span>" else "<span class=\"green-text\"><i class=\"fa fa-check\"></i> up-to-date</span>") +
                        "\nversion::${p.version}::<span>${p.version}</span><br><span>${p.latest}</span>\u0000${state.plugins.count { it.version != it.latest }}"
                } ?: ""
                q["cmd"] == "pending" -> "0"
                else -> state.plugins.joinToString("\n") { p ->
                    val id = p.file.removeSuffix(".plg")
                    "<tr id=\"$id\"><td><img src=\"/plugins/$id/images/$id.png\"><a href=\"/Settings/$id\"></a></td>" +
                        "<td><strong>${esc(p.name)}</strong><a href=\"https://support.example.invalid/$id\">Support</a><p>${esc(p.name)} for the stand-in server.</p></td>" +
                        "<td>${esc(p.author)}</td><td data=\"${p.version}\">${p.version}</td>" +
                        "<td>${if (p.version == p.latest) "<span class=\"green-text\"><i class=\"fa fa-check\"></i> up-to-date</span>" else "<span class=\"orange-text\">${p.latest}</span>"}</td>" +
                        "<td><input type=\"button\" class=\"remove\" value=\"Remove\" data=\"${p.file}\"></td></tr>"
                }
            }
        }
        respondText(body, ContentType.Text.Html)
    }
    action("/plugins/dynamix.plugin.manager/scripts/PluginAPI.php") { form, _ ->
        val p = synchronized(state) { state.plugins.firstOrNull { it.file.removeSuffix(".plg") == form["options[plugin]"].orEmpty().removeSuffix(".plg") } }
            ?: return@action respondJson(mapOf("error" to "Unknown plugin"))
        respondJson(mapOf("updateAvailable" to (p.version != p.latest), "version" to p.latest, "min" to "6.12.0", "alert" to null,
            "changes" to "<ul><li>Stand-in release ${p.latest}</li></ul>", "installedVersion" to p.version))
    }
    action("/webGui/include/StartCommand.php") { form, _ ->
        val reply = synchronized(state) {
            val cmd = form["cmd"].orEmpty()
            if (form["pid"] != null) return@synchronized "${state.pluginTaskPid}"
            state.pluginLog.clear()
            val words = cmd.split(' ', '*').filter { it.isNotBlank() }
            state.pluginLog += "Running: $cmd"
            state.plugins.filter { p -> words.any { it.removeSuffix(".plg") == p.file.removeSuffix(".plg") } || form["start"] == "1" }.forEach { p ->
                when {
                    "remove" in words -> { state.plugins.remove(p); state.pluginLog += "plugin: ${p.file} removed" }
                    else -> { p.version = p.latest; state.pluginLog += "plugin: ${p.file} updated to ${p.latest}" }
                }
            }
            state.pluginLog += Feeds.DONE
            state.pluginTaskPid = 4000L + state.pluginLog.size
            "${state.pluginTaskPid}"
        }
        respondText(reply, ContentType.Text.Plain)
    }

    // Compose manager.
    page("/plugins/compose.manager/include/DashboardStacks.php") { _, _ ->
        val value = synchronized(state) {
            val stacks = state.stacks.map { s -> val (st, running, total) = state.stackState(s)
                mapOf("name" to s.title, "folder" to s.name, "state" to st, "running" to running, "total" to total, "icon" to s.settings["iconUrl"],
                    "webui" to s.settings["webuiUrl"], "startedAt" to state.started.toString(), "update" to "up_to_date") }
            mapOf("total" to stacks.size, "started" to stacks.count { it["state"] == "started" }, "stopped" to stacks.count { it["state"] == "stopped" },
                "partial" to stacks.count { it["state"] == "partial" }, "stacks" to stacks,
                "composeContainerNames" to state.containers.filter { it.stack != null }.map { it.name })
        }
        respondJson(value)
    }
    action("/plugins/compose.manager/include/Exec.php") { form, _ -> respondJson(synchronized(state) { composeExec(state, form) }) }
    action("/plugins/compose.manager/include/ComposeUtil.php") { form, _ ->
        // Log and console actions answer the ttyd path the client opens next.
        when (form["action"]) {
            "composeLogs" -> return@action respondText("/logterminal/${form["path"].orEmpty().substringAfterLast('/')}", ContentType.Text.Plain)
            "containerLogs" -> return@action respondText("/logterminal/${form["container"].orEmpty()}", ContentType.Text.Plain)
            "containerConsole" -> return@action respondText("/dockerterminal/${form["container"].orEmpty()}", ContentType.Text.Plain)
        }
        val reply = synchronized(state) {
            val stack = state.stacks.firstOrNull { it.name == form["path"].orEmpty().substringAfterLast('/') }
                ?: return@synchronized mapOf("result" to "error", "message" to "Unknown stack")
            val members = state.containers.filter { it.stack == stack.name }
            // Up and pull take the services of the chosen profiles; up creates the missing containers, down removes them.
            val services = state.profileServices(stack, form["profile"])
            fun pull() = services.map { it.image }.also { stack.pulled += it }.map { "Image $it Pulled" }
            fun up() = services.map { s -> val name = "${stack.name}-${s.name}-1"
                val c = state.container(name) ?: Container(state.nextId("c"), name, s.image, "CREATED", emptyList(), stack = stack.name).also { state.containers += it }
                c.state = "RUNNING"; c.updateAvailable = false; "Container $name Started" }
            // The output names what the action did to each container; the stack keeps it and the result for getLastCmdLog and getStackResult.
            val lines = when (form["action"]) {
                "composeUp" -> up()
                "composeUpRecreate" -> members.map { "Container ${it.name} Recreated" } + up()
                "composeUpPullBuild" -> pull() + up()
                "composePull" -> pull()
                "composeStop" -> members.onEach { it.state = "EXITED" }.map { "Container ${it.name} Stopped" }
                "composeDown" -> members.also { state.containers.removeAll(it) }.map { "Container ${it.name} Removed" }
                else -> return@synchronized mapOf("result" to "error", "message" to "Unknown action: ${form["action"]}")
            }
            val message = "${form["action"]} ${stack.name} done"
            stack.lastLog = lines.joinToString("\n")
            stack.lastResult = mapOf("result" to "success", "exitCode" to 0, "message" to message)
            mapOf("result" to "success", "message" to message, "background" to (form["background"] == "1"), "log" to stack.lastLog)
        }
        respondJson(reply)
    }
    page("/plugins/compose.manager/include/ShowTtyd.php") { _, csrf -> html("ttyd", csrf, "<iframe src=\"/dockerterminal/compose/\"></iframe>") }

    // Community applications: one JSON answer per action.
    action("/plugins/community.applications/include/exec.php") { form, _ -> respondJson(synchronized(state) { communityApplications(state, form) }) }

    action("/plugins/dynamix.gui.search/include/exec.php") { _, _ ->
        respondJson(listOf(
            mapOf("label" to "Dashboard", "value" to "Dashboard"), mapOf("label" to "Users (Users)", "value" to "Users"),
            mapOf("label" to "Network Settings (Network)", "value" to "NetworkSettings**Interface eth0"),
            mapOf("label" to "Share Settings (Shares)", "value" to "ShareSettings**Enable disk shares"),
            mapOf("label" to "Docker (Docker)", "value" to "Docker"), mapOf("label" to "VM Manager (VMs)", "value" to "VMSettings")))
    }

    // Dashboard plugins.
    page("/plugins/gpustat/gpustatusmulti.php") { _, _ -> respondJson(mapOf("0000:01:00.0" to gpu())) }
    page("/plugins/gpustat/gpustatus.php") { _, _ -> respondJson(gpu()) }
    page("/plugins/nut-dw/include/nut_status.php") { _, _ ->
        respondJson(mapOf("success" to mapOf(
            "response" to "<table><tr><td>ONLINE</td><td>100 %</td><td>40 min</td><td>900 W</td><td>162 W</td></tr></table>",
            "allvars" to "ups.status: OL\nbattery.charge: 100\nbattery.runtime: 2400\nups.load: 18\ndevice.mfr: StandIn\ndevice.model: UPS 1500\n" +
                "ups.realpower: 162\nups.realpower.nominal: 900\ninput.voltage: 230.0\noutput.voltage: 230.0")))
    }

    page("/plugins/dynamix.vm.manager/include/VMMachines.php") { _, _ ->
        respondText(synchronized(state) { state.vms.joinToString("\n") { vm ->
            // As Unraid's list: the icon opens the VM's context menu; a started VM carries its noVNC console URL.
            val vnc = if (vm.state == "RUNNING" || vm.state == "PAUSED" || vm.state == "IDLE")
                "/plugins/dynamix.vm.manager/vnc.html?autoconnect=true&amp;host=${java.net.URI(baseUrl()).host}&amp;port=&amp;path=/wsproxy/${5700 + state.vms.indexOf(vm)}/" else ""
            "<tr><td><span id=\"vm-${vm.uuid}\" class=\"vm-icon\" onclick=\"addVMContext('${esc(vm.name)}','${vm.uuid}','${if (vm.name.contains("Windows")) "Windows 10" else "Linux"}','${if (vnc.isEmpty()) "shutoff" else "started"}','$vnc','VNC','')\"><img src=\"/plugins/dynamix.vm.manager/templates/images/${if (vm.name.contains("Windows")) "windows" else "linux"}.png\"></span>${esc(vm.name)}</td><td>${vm.state.lowercase()}</td></tr>"
        } }, ContentType.Text.Html)
    }

    // Docker manager pages, for creating and editing containers from templates.
    for (path in listOf("/Docker/AddContainer", "/Docker/UpdateContainer", "/plugins/dynamix.docker.manager/include/CreateDocker.php")) {
        page(path) { q, csrf -> html("Docker", csrf, dockerForm(state, q["container"] ?: q["ct[]"])) }
        action(path) { form, csrf ->
            synchronized(state) {
                val name = form["contName"]?.takeIf { it.isNotBlank() }
                if (name != null && state.container(name) == null) {
                    state.containers += Container(state.nextId("c"), name, form["contRepository"] ?: "library/$name:latest", "RUNNING", listOfNotNull(form["contPort"]?.toIntOrNull()))
                }
            }
            html("Docker", csrf, "<pre>Command execution\ndocker run -d --name='${esc(form["contName"].orEmpty())}' ...\nThe command finished successfully!</pre>")
        }
    }
    page("/plugins/dynamix.docker.manager/include/DockerContainers.php") { _, _ ->
        respondText(synchronized(state) { state.containers.joinToString("\n") { c ->
            "<tr class=\"sortable\"><td class=\"ct-name\"><span class=\"outer\"><span id=\"${c.id}\" class=\"hand\">${esc(c.name)}</span></span></td><td>${c.image}</td><td>${c.state.lowercase()}</td></tr>"
        } }, ContentType.Text.Html)
    }

    // Tailscale plugin (Tailscale.kt).
    for (name in listOf("Config.php", "Status.php", "Lock.php", "Info.php")) {
        page("/plugins/tailscale/include/data/$name") { q, csrf -> tailscaleGet(state, name, q, csrf) }
        if (name != "Info.php") action("/plugins/tailscale/include/data/$name") { form, _ -> respondText(tailscalePost(state, name, form), ContentType.Text.Html) }
    }
    page("/Settings/Tailscale") { q, csrf -> tailscaleGet(state, "Settings", q, csrf) }
    action("/update.php") { form, _ -> respondText(tailscalePost(state, "update.php", form), ContentType.Text.Html) }

}

private val CASES = listOf("tower", "mid-tower", "rackmount", "mini-itx", "custom")

private fun gpu() = mapOf("vendor" to "NVIDIA", "name" to "Stand-in RTX", "util" to "${(5..60).random()}%", "memutil" to "22%", "memused" to "1800",
    "memtotal" to "8192", "temp" to "52 C", "power" to "48 W", "fan" to "35%", "encutil" to "0%", "decutil" to "3%", "sessions" to "1",
    "driver" to "550.54", "pciegen" to "3", "pciegenmax" to "4", "pciewidth" to "16", "pciewidthmax" to "16")

private fun dashboardBody(state: NasState): String {
    val users = state.users.joinToString("") { u ->
        "<tr class=\"user\"><td><a href=\"/Users/UserEdit?name=${u.name.encodeURLParameter()}\"${if (!u.password) " class=\"orange-text\"" else ""}>${esc(u.name)}</a></td>" +
            "<td><span>${esc(u.name)}</span><span>${esc(u.description)}</span><span class=\"w\">${state.shares.count { u.name in it.writers }}</span>" +
            "<span class=\"r\">${state.shares.count { u.name in it.readers }}</span></td></tr>"
    }
    return """<table class="dashboard">
<tbody title="System fans"><tr><td><i class="icon-fan"></i>Fans</td></tr><tr><td><span id="fan0">1180 RPM</span></td><td><span id="fan1">940 RPM</span></td></tr></tbody>
<tbody title="Users"><tr><td><i class="icon-users"></i>Users</td></tr>$users</tbody>
<tbody title="WireGuard"><tr><td><a onclick="toggleVPN(${'$'}(this),'wg0')">wg0</a></td><td>active</td></tr><tr class="inactive"><td><a onclick="toggleVPN(${'$'}(this),'wg1')">wg1</a></td><td> inactive</td></tr></tbody>
<tbody title="UPS(NUT)" id="tblUPSNUTDash"><tr><td>nut_summary</td><td>ONLINE</td></tr></tbody>
<tbody title="GPU" id="tblGPUDash"><tr><td>dash_gpustat</td><td>Stand-in RTX</td></tr></tbody>
<tbody title="Array"><tr><td>State</td><td>${state.arrayState}</td></tr><tr><td>Parity</td><td>${state.parity["status"]}</td></tr></tbody>
</table>
<script src="/plugins/gpustat/scripts/gpustat.js"></script>
<script>gpustat_statusm({"0000:01:00.0":{"id":"01:00.0","model":"Stand-in RTX","vendor":"nvidia","guid":"GPU-0000-standin"}});</script>
<img id="mycase" class="case-${state.caseModel}" src="/webGui/images/case-model.png">"""
}

private fun userEditBody(state: NasState, user: User): String {
    val others = state.users.filter { it.name != "root" }
    val rows = state.shares.joinToString("\n") { s ->
        val level = when { user.name in s.writers -> "read-write"; s.security == "secure" || user.name in s.readers -> "read-only"; else -> "no-access" }
        val options = listOf("read-write" to "Read/Write", "read-only" to "Read-only", "no-access" to "No Access")
            .joinToString("") { (v, label) -> "<option value=\"$v\"${if (v == level) " selected" else ""}>$label</option>" }
        "<tr><td>${esc(s.name)}</td><td>${s.security.replaceFirstChar { it.uppercase() }}</td><td><select name=\"userAccess\">$options</select></td></tr>"
    }
    val script = buildString {
        state.shares.forEach { s ->
            append("security['${s.name}'] = '${s.security}';\n")
            append("readList['${s.name}'] = '${s.readers.joinToString(",")}';\n")
            append("writeList['${s.name}'] = '${s.writers.joinToString(",")}';\n")
        }
        others.forEachIndexed { i, u -> append("users['${u.name}'] = '${i + 1}';\n") }
    }
    return """<form method="POST" action="/update.htm"><input type="hidden" name="userName" value="${esc(user.name)}">
<input type="text" name="userDesc" value="${esc(user.description)}">
<table class="unraid share_status"><thead><tr><td>Share</td><td>Security</td><td>Access</td></tr></thead><tbody>
$rows
</tbody></table></form>
<script>var security = {}, readList = {}, writeList = {}, users = {};
$script</script>"""
}

private fun dockerForm(state: NasState, name: String?): String {
    val c = name?.let { synchronized(state) { state.container(it) } }
    return """<form id="createDocker" method="POST"><select id="templateSelect" name="xmlTemplate"><option value="">Select a template</option>
<option value="default:/boot/config/plugins/dockerMan/templates/my-nginx.xml">nginx</option></select>
<input type="hidden" name="csrf_token" value="">
<input name="contName" value="${esc(c?.name.orEmpty())}"><input name="contRepository" value="${esc(c?.image.orEmpty())}">
<input name="contNetwork" value="bridge"><input name="contPort" value="${c?.ports?.firstOrNull() ?: ""}">
<script>var cpus = 16; var allocations = {};</script></form>"""
}

private fun composeExec(state: NasState, form: Parameters): Any? {
    // Actions that change a stack take only the one they name; the others fall back to the first stack.
    val named = state.stacks.firstOrNull { it.name == form["script"] }
    val stack = named ?: state.stacks.firstOrNull()
    val unknownStack = mapOf("result" to "error", "message" to "Unknown stack")
    return when (form["action"]) {
        "getStackContainers" -> {
            stack ?: return unknownStack
            val (st, running, total) = state.stackState(stack)
            mapOf("result" to "success", "projectName" to stack.name, "startedAt" to state.started.toString(),
                "stackState" to mapOf("state" to st, "running" to running, "total" to total),
                "containers" to state.containers.filter { it.stack == stack.name }.map { c ->
                    mapOf("name" to c.name, "id" to c.id, "service" to c.name.removePrefix("${stack.name}-").removeSuffix("-1"), "image" to c.image,
                        "state" to c.state.lowercase(), "isRunning" to (c.state == "RUNNING"), "hasUpdate" to c.updateAvailable,
                        "updateStatus" to if (c.updateAvailable) "update_available" else "up_to_date", "shell" to "sh",
                        "webUI" to c.ports.firstOrNull()?.let { "http://127.0.0.1:$it" }, "ports" to c.ports.map { "$it:$it/tcp" },
                        "networks" to listOf(mapOf("name" to "bridge", "ip" to "172.17.0.${2 + state.containers.indexOf(c)}")),
                        "volumes" to listOf(mapOf("type" to "bind", "source" to "/mnt/user/appdata/${c.name}", "destination" to "/config", "readOnly" to false)), "created" to state.started.toString(),
                        "startedAt" to state.started.toString(), "health" to "healthy")
                })
        }
        "containerAction" -> {
            val c = state.container(form["container"].orEmpty()) ?: state.containers.firstOrNull { it.name.contains(form["container"].orEmpty()) }
                ?: return mapOf("result" to "error", "message" to "Unknown container")
            c.state = when (form["containerAction"]) { "stop" -> "EXITED"; "pause" -> "PAUSED"; else -> "RUNNING" }
            mapOf("result" to "success", "message" to "${form["containerAction"]} ${c.name}")
        }
        "getStackSettings" -> mapOf("result" to "success", "name" to stack?.name, "description" to stack?.description, "envPath" to "", "iconUrl" to "",
            "webuiUrl" to "", "defaultProfile" to "", "extraComposeFiles" to "", "useDefaultComposeFiles" to true, "availableProfiles" to stack?.profiles.orEmpty()) + stack?.settings.orEmpty()
        "setStackSettings", "setLabelsViewMode" -> {
            val own = named ?: return unknownStack
            form.names().filter { it != "action" && it != "script" }.forEach { own.settings[it] = form[it].orEmpty() }
            mapOf("result" to "success")
        }
        "changeName" -> {
            val own = named ?: return unknownStack
            own.title = form["newName"]?.takeIf { it.isNotBlank() } ?: return mapOf("result" to "error", "message" to "Name is required")
            mapOf("result" to "success")
        }
        "getDescription" -> mapOf("result" to "success", "content" to stack?.description.orEmpty())
        "changeDesc" -> { stack?.description = form["newDesc"] ?: stack?.description.orEmpty(); mapOf("result" to "success") }
        "addStack" -> {
            val name = form["stackName"]?.takeIf { it.isNotBlank() } ?: return mapOf("result" to "error", "message" to "Name is required")
            state.stacks += Stack(name, emptyList(), form["stackDesc"].orEmpty())
            state.file("/boot/config/plugins/compose.manager/projects/$name").mkdirs()
            mapOf("result" to "success", "project" to name, "projectName" to name, "path" to "/boot/config/plugins/compose.manager/projects/$name")
        }
        "deleteStack" -> {
            val gone = state.stacks.firstOrNull { it.name == form["stackName"] } ?: return unknownStack
            state.stacks.remove(gone)
            state.file("/boot/config/plugins/compose.manager/projects/${gone.name}").deleteRecursively()
            mapOf("result" to "success")
        }
        "checkStackUpdates", "checkAllStacksUpdates", "getSavedUpdateStatus" -> mapOf("result" to "success",
            "updates" to state.containers.filter { it.stack != null }.map { mapOf("service" to it.name, "hasUpdate" to it.updateAvailable, "status" to if (it.updateAvailable) "update_available" else "up_to_date") },
            "stacks" to state.stacks.associate { s -> s.name to mapOf("hasUpdate" to state.containers.any { it.stack == s.name && it.updateAvailable },
                "containers" to state.containers.filter { it.stack == s.name }.map { mapOf("service" to it.name, "hasUpdate" to it.updateAvailable) }) })
        "getYml", "getEnv", "getOverride" -> {
            val name = when (form["action"]) { "getYml" -> "docker-compose.yml"; "getEnv" -> ".env"; else -> "docker-compose.override.yml" }
            val path = form["file"] ?: "/boot/config/plugins/compose.manager/projects/${stack?.name}/$name"
            val file = state.file(path)
            mapOf("result" to "success", "fileName" to path, "content" to if (file.isFile) file.readText() else "", "exists" to file.isFile)
        }
        "saveYml", "saveEnv", "saveOverride" -> {
            val path = form["expectedPath"] ?: return mapOf("result" to "error", "message" to "expectedPath is required")
            state.file(path).apply { parentFile.mkdirs(); writeText(form["scriptContents"].orEmpty()) }
            mapOf("result" to "success", "fileName" to path)
        }
        "getProfileServices" -> mapOf("result" to "success", "services" to stack?.let { state.profileServices(it, form["profiles"]) }.orEmpty().map { it.name })
        "saveProfiles" -> {
            val target = named ?: return unknownStack
            target.profiles = runCatching { JSON.decodeFromString<List<String>>(form["scriptContents"].orEmpty()) }.getOrNull()
                ?: return mapOf("result" to "error", "message" to "scriptContents must be a JSON list")
            mapOf("result" to "success")
        }
        "composeLogs", "containerLogs" -> mapOf("result" to "success", "log" to "stand-in log for ${form["container"] ?: stack?.name}\n")
        "containerConsole" -> mapOf("result" to "success", "url" to "/dockerterminal/${form["container"].orEmpty()}")
        "getComposeLoadSnapshot" -> mapOf("result" to "success", "containers" to state.containers.filter { it.stack != null && it.state == "RUNNING" }
            .map { mapOf("name" to it.name, "cpu" to "1.5%", "mem" to "120MiB / 31.3GiB", "memPercent" to "0.4%") })
        // ComposeUtil's actions run to their end under the state's lock, so none holds a stack when this is asked.
        "checkStackLock" -> stack?.let { mapOf("result" to "success", "locked" to false) } ?: unknownStack
        "getLastCmdLog" -> stack?.let { mapOf("result" to "success", "log" to it.lastLog) } ?: unknownStack
        "getStackResult" -> stack?.let { mapOf("result" to "success", "lastResult" to it.lastResult) } ?: unknownStack
        else -> mapOf("result" to "error", "message" to "Unknown action: ${form["action"]}")
    }
}

/** The Community Applications catalog the stand-in serves: Docker templates and one plugin, all from one repository. */
private class CaApp(val name: String, val description: String, val plugin: Boolean = false) {
    val path get() = if (plugin) "/plugins/$name.plg" else "/templates/$name.xml"
}
private const val CA_REPOSITORY = "stand-in's Repository"
private val CA_APPS = listOf(CaApp("plex", "Media server"), CaApp("nextcloud", "File sync"), CaApp("grafana", "Dashboards"), CaApp("unassigned.devices", "Mount disks outside the array", plugin = true))

private fun caInstalled(state: NasState, app: CaApp) =
    if (app.plugin) state.plugins.any { it.file == "${app.name}.plg" } else state.container(app.name) != null

/** One app card as the plugin renders it (the app reads class names and data attributes). */
private fun caCard(state: NasState, app: CaApp) =
    "<div class=\"ca_holder\" data-apppath=\"${app.path}\" data-appname=\"${app.name}\" data-repository=\"$CA_REPOSITORY\"" +
        (if (app.plugin) " data-pluginurl=\"https://plugins.example.invalid/${app.name}.plg\"" else "") + ">" +
        "<img class=\"ca_displayIcon\" src=\"https://icons.example.invalid/${app.name}.png\">" +
        "<div class=\"${if (app.plugin) "appPlugin" else "appDocker"}\"></div><div class=\"ca_applicationName\">${app.name}</div>" +
        "<div class=\"ca_author\">stand-in</div><div class=\"cardDesc\">${app.description}</div>" +
        (if (caInstalled(state, app)) "<span class=\"installedCardText\">Installed</span>" else "") +
        "<div class=\"pinnedCard\"${if (app.path in state.caPinned) "" else " style=\"display:none\""}></div></div>"

private fun caPage(form: Parameters, cards: List<String>): Map<String, Any?> {
    val page = form["pageNumber"]?.toIntOrNull() ?: 1
    val size = form["pageSize"]?.toIntOrNull() ?: 24
    return mapOf("display_data" to mapOf("pageNumber" to page, "maxPerPage" to size, "totalApps" to cards.size,
        "cards" to cards.drop((page - 1) * size).take(size)))
}

private fun caWorkspace(state: NasState, form: Parameters, apps: List<CaApp>) = caPage(form, apps.filter {
    when (form["filter"]) { "docker" -> !it.plugin; "plugins" -> it.plugin; else -> true }
}.map { caCard(state, it) })

private fun communityApplications(state: NasState, form: Parameters): Any? = when (form["action"]) {
    "registerTab", "force_update", "force_update_skip", "remove_application" -> mapOf("status" to "ok")
    "get_categories" -> mapOf("categories" to "<ul><li class=\"categoryMenu\" data-category=\"MediaServer\">Media Servers</li><li class=\"categoryMenu\" data-category=\"Backup\">Backup</li></ul>")
    "populateAutoComplete" -> mapOf("autocomplete" to CA_APPS.map { it.name })
    // get_content sets the tab's filter (and answers the home page's sections); display_content pages through it.
    "get_content" -> {
        state.caFilters[form["tabId"].orEmpty()] = form["filter"].orEmpty()
        mapOf("display" to "<div class=\"ca_homeTemplatesHeader\">Recently Added</div><div class=\"ca_homeTemplatesLine2\">New in the feed</div>" +
            "<div class=\"ca_homeTemplates\">${CA_APPS.joinToString("") { caCard(state, it) }}<div class=\"homeMore\" data-category=\"All\" data-sortby=\"Name\" data-sortdir=\"Up\"></div></div>")
    }
    "display_content" -> {
        val filter = state.caFilters[form["tabId"].orEmpty()].orEmpty()
        caPage(form, CA_APPS.filter { it.name.contains(filter, ignoreCase = true) || it.description.contains(filter, ignoreCase = true) }.map { caCard(state, it) })
    }
    "getRepositories" -> caPage(form, listOf(CA_REPOSITORY).filter { it.contains(form["filter"].orEmpty(), ignoreCase = true) }.map { repo ->
        "<div class=\"ca_holder${if (repo == state.caFavourite) " ca_holderFav" else ""}\" data-repository=\"$repo\"><div class=\"appRepository\"></div>" +
            "<div class=\"ca_applicationName\">$repo</div><div class=\"ca_author\">stand-in</div><div class=\"cardDesc\">${CA_APPS.size} apps</div></div>"
    })
    "getPopupDescription" -> CA_APPS.firstOrNull { it.path == form["appPath"] }?.let { app ->
        mapOf("description" to "<div class=\"popupDescription\">${app.description} for the stand-in server.</div>", "totaldown" to 1200,
            "supportContext" to listOf(mapOf("text" to "Support", "link" to "https://support.example.invalid/${app.name}")))
    } ?: mapOf("error" to "Unknown application")
    "installedAndPreviousCounts", "getCounts", "get_counts" -> mapOf("counts" to mapOf("instDocker" to CA_APPS.count { !it.plugin && caInstalled(state, it) },
        "instPlugins" to state.plugins.size, "prevDocker" to 0, "prevPlugins" to 0))
    "installed_apps" -> caWorkspace(state, form, CA_APPS.filter { caInstalled(state, it) })
    "previous_apps", "action_centre" -> caWorkspace(state, form, emptyList())
    "pinnedApps" -> caWorkspace(state, form, CA_APPS.filter { it.path in state.caPinned })
    "favouriteRepository" -> caWorkspace(state, form, if (state.caFavourite == CA_REPOSITORY) CA_APPS else emptyList())
    "areAppsPinned" -> mapOf("status" to state.caPinned.isNotEmpty())
    "pinApp" -> {
        val path = form["repository"].orEmpty()
        val pinned = if (path in state.caPinned) { state.caPinned -= path; false } else { state.caPinned += path; true }
        mapOf("status" to pinned)
    }
    "getFavourite" -> mapOf("favourite" to state.caFavourite)
    "toggleFavourite" -> {
        state.caFavourite = form["repository"].takeIf { it != state.caFavourite }
        mapOf("status" to "ok", "fav" to state.caFavourite)
    }
    // Docker install: the plugin writes the template for the Docker page and answers its path.
    "createXML" -> CA_APPS.firstOrNull { it.path == form["xml"] && !it.plugin }?.let { app ->
        val path = "/boot/config/plugins/dockerMan/templates-user/my-${app.name}.xml"
        state.file(path).apply { parentFile.mkdirs(); writeText("<?xml version=\"1.0\"?>\n<Container><Name>${app.name}</Name><Repository>stand-in/${app.name}</Repository></Container>\n") }
        mapOf("status" to "ok", "cache" to path)
    } ?: mapOf("error" to "Unknown template")
    "checkRequirements" -> mapOf("status" to "ok")
    else -> mapOf("error" to "Unknown post action ${form["action"]}")
}
