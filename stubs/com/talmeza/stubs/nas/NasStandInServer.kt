// Stand-in NAS server for local runs and tests: the entry point (main, start/stop), the API keys and
// web GUI session checks, GraphQL over HTTP and graphql-transport-ws, and the live feeds (/sub/*).
package com.talmeza.stubs.nas

import io.ktor.http.ContentType
import io.ktor.http.Cookie
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.header
import io.ktor.server.request.receiveText
import io.ktor.server.response.header
import io.ktor.server.response.respondBytesWriter
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.utils.io.writeStringUtf8
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.util.UUID

class NasStandInServer private constructor(
    val state: NasState,
    private val engine: EmbeddedServer<*, *>,
    val port: Int,
) {
    val baseUrl: String get() = "http://127.0.0.1:$port"
    val apiKey: String get() = API_KEY

    fun stop() {
        engine.stop(gracePeriodMillis = 100, timeoutMillis = 1_000)
        state.root.deleteRecursively()
    }

    companion object {
        /** root's API key (header X-API-Key, or x-api-key in connection_init); NasState.apiKeys lists every key accepted. */
        const val API_KEY = "standin-0123456789abcdef0123456789abcdef"
        /** A second user's key (alice), for a second account on the same server. */
        const val ALICE_API_KEY = "standin-alice-fedcba9876543210fedcba98"
        const val LOGIN_USER = "root"
        const val LOGIN_PASSWORD = "standin"
        const val SESSION_COOKIE = "nas_session"

        fun start(port: Int = 0, state: NasState = NasState()): NasStandInServer {
            var actualPort = port
            val sessions = Sessions()
            val engine = embeddedServer(CIO, host = "127.0.0.1", port = port) {
                install(WebSockets)
                routing { installRoutes(state, sessions) { "http://127.0.0.1:$actualPort" } }
            }
            engine.start(wait = false)
            actualPort = runBlocking { engine.engine.resolvedConnectors().first().port }
            return NasStandInServer(state, engine, actualPort)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("Stand-in NAS server listening on ${server.baseUrl}")
            println("API key: ${server.apiKey}")
            println("Web GUI login: $LOGIN_USER / $LOGIN_PASSWORD")
            println("Files live under ${server.state.root}")
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }
}

/** Web GUI sessions: cookie value to CSRF token. */
class Sessions {
    private val tokens = java.util.concurrent.ConcurrentHashMap<String, String>()
    fun create(): Pair<String, String> = (UUID.randomUUID().toString().replace("-", "") to UUID.randomUUID().toString().replace("-", "").uppercase()).also { tokens[it.first] = it.second }
    fun csrfFor(call: ApplicationCall): String? = call.request.cookies[NasStandInServer.SESSION_COOKIE]?.let { tokens[it] }
    fun drop(call: ApplicationCall) { call.request.cookies[NasStandInServer.SESSION_COOKIE]?.let { tokens.remove(it) } }
}

internal val JSON = Json { ignoreUnknownKeys = true; encodeDefaults = true }

/** True when the call carries a live session and, for writes, its CSRF token (header, cookie or form field). */
internal fun Sessions.authorized(call: ApplicationCall, formToken: String? = null): Boolean {
    val csrf = csrfFor(call) ?: return false
    if (call.request.local.method.value == "GET") return true
    val offered = listOfNotNull(call.request.header("X-CSRF-Token"), formToken) + call.request.cookies.rawCookies.values
    return offered.any { it.trim() == csrf }
}

internal suspend fun ApplicationCall.respondJson(value: Any?, status: HttpStatusCode = HttpStatusCode.OK) =
    respondText(GraphQl.toJson(value).toString(), ContentType.Application.Json, status)

private fun Routing.installRoutes(state: NasState, sessions: Sessions, baseUrl: () -> String) {
    val schema = GraphQlSchema(state, baseUrl)

    post("/graphql") {
        val body = runCatching { JSON.parseToJsonElement(call.receiveText()).jsonObject }.getOrNull()
        val key = call.request.header("X-API-Key")
        val response = when {
            body == null -> GraphQl.errors("Body must be a JSON object with a query.")
            key != null && synchronized(state) { key !in state.apiKeys } -> GraphQl.errors("Unauthorized: invalid API key", "UNAUTHENTICATED")
            key == null && sessions.csrfFor(call) == null -> GraphQl.errors("Unauthorized", "UNAUTHENTICATED")
            key == null && !sessions.authorized(call) -> GraphQl.errors("Invalid CSRF token", "UNAUTHENTICATED")
            else -> synchronized(state) {
                state.caller = key?.let { state.apiKeys.getValue(it).also(state.apiKeyCallers::add) } ?: "root"
                GraphQl.execute(body, schema::root)
            }
        }
        call.respondText(response.toString(), ContentType.Application.Json)
    }

    webSocket("/graphql", protocol = "graphql-transport-ws") {
        var authorized = false
        for (frame in incoming) {
            if (frame !is Frame.Text) continue
            val message = runCatching { JSON.parseToJsonElement(frame.readText()).jsonObject }.getOrNull() ?: continue
            val id = (message["id"] as? JsonPrimitive)?.contentOrNull
            when ((message["type"] as? JsonPrimitive)?.contentOrNull) {
                "connection_init" -> {
                    val key = (message["payload"] as? JsonObject)?.get("x-api-key")?.let { (it as? JsonPrimitive)?.contentOrNull }
                    authorized = synchronized(state) { key in state.apiKeys }
                    if (!authorized) { close(io.ktor.websocket.CloseReason(4403, "Forbidden")); return@webSocket }
                    send(Frame.Text("""{"type":"connection_ack"}"""))
                }
                "ping" -> send(Frame.Text("""{"type":"pong"}"""))
                "subscribe" -> {
                    val payload = message["payload"] as? JsonObject ?: continue
                    // Sends the subscription's value every two seconds; a plugin install update ends once finished.
                    repeat(Int.MAX_VALUE) { tick ->
                        if (!isActive) return@webSocket
                        val result = synchronized(state) { GraphQl.execute(payload) { schema.root("subscription") } }
                        if (result.containsKey("errors")) {
                            send(Frame.Text(buildJsonObject { put("id", id); put("type", "error"); put("payload", result["errors"]!!) }.toString()))
                            return@webSocket
                        }
                        send(Frame.Text(buildJsonObject { put("id", id); put("type", "next"); put("payload", result) }.toString()))
                        val status = result.toString()
                        if (status.contains("\"SUCCEEDED\"") || status.contains("\"FAILED\"")) {
                            send(Frame.Text(buildJsonObject { put("id", id); put("type", "complete") }.toString()))
                            return@webSocket
                        }
                        delay(if (tick == 0) 500 else 2_000)
                    }
                }
                "complete" -> return@webSocket
            }
        }
    }

    // Live feeds. A text/event-stream request stays open and gets events; any other request gets the
    // current message and ends, like a long-poll subscriber.
    get("/sub/{channel}") {
        if (sessions.csrfFor(call) == null) { call.respondText("Unauthorized", status = HttpStatusCode.Unauthorized); return@get }
        val channel = call.parameters["channel"].orEmpty()
        val stream = call.request.header(HttpHeaders.Accept).orEmpty().contains("text/event-stream")
        if (!stream) {
            val message = synchronized(state) { Feeds.message(state, channel) } ?: run { call.respondText("", status = HttpStatusCode.NotFound); return@get }
            call.respondText(message, ContentType.Application.Json)
            return@get
        }
        call.response.header(HttpHeaders.CacheControl, "no-cache")
        call.respondBytesWriter(ContentType.Text.EventStream) {
            var sent = 0
            while (!isClosedForWrite) {
                val events = synchronized(state) { Feeds.events(state, channel, sent) }
                sent += events.size
                for (event in events) writeStringUtf8("data: ${event.replace("\n", "\ndata: ")}\n\n")
                if (events.isEmpty()) writeStringUtf8(": keep-alive\n\n")
                flush()
                if (events.lastOrNull() == Feeds.DONE) break
                delay(1_000)
            }
        }
    }

    installTerminal(sessions)
    installWebGui(state, sessions, baseUrl)
    installFiles(state, sessions)
    installAppUpdate(state, baseUrl)
}

/** What each /sub channel says. */
object Feeds {
    const val DONE = "_DONE_"

    fun message(state: NasState, channel: String): String? = when (channel) {
        "update1" -> buildJsonObject {
            put("ram", GraphQl.toJson(listOf("38%", "12.0 GiB", "31.3 GiB", "19.3 GiB")))
            put("sys", GraphQl.toJson(listOf(listOf("3%", "1.0 GiB"), listOf("12%", "16.0 MiB"), listOf("41%", "8.2 GiB"))))
            put("fan", GraphQl.toJson(listOf("1180 RPM", "940 RPM")))
        }.toString()
        "update3" -> buildJsonObject {
            put("port", GraphQl.toJson(listOf(listOf("eth0", "192.168.1.10", "", kotlin.random.Random.nextInt(1_000_000, 40_000_000), kotlin.random.Random.nextInt(100_000, 8_000_000)))))
            put("mode", GraphQl.toJson(listOf("1000Mb/s, full duplex")))
            put("rxtx", GraphQl.toJson(listOf(9_876_543_210L, 1_234_567_890L)))
            put("stat", GraphQl.toJson(listOf("Errors: 0<br>Drops: 2", "Errors: 0<br>Drops: 0")))
        }.toString()
        "filemanager" -> fileTaskMessage(state)
        "plugins" -> state.pluginLog.joinToString("\n")
        else -> null
    }

    /** Events after the first [already] ones on a streaming channel. */
    fun events(state: NasState, channel: String, already: Int): List<String> = when (channel) {
        "plugins" -> state.pluginLog.drop(already)
        "filemanager" -> if (already == 0 || state.fileTask != null) listOf(fileTaskMessage(state)).also { if (state.fileTask?.done != 0) state.fileTask = null } else emptyList()
        else -> listOfNotNull(message(state, channel))
    }

    private fun fileTaskMessage(state: NasState): String {
        val task = state.fileTask
        val status = if (task == null) "{}" else GraphQl.toJson(mapOf("action" to task.action, "text" to task.lines, "results" to state.fileSearchResults)).toString()
        return GraphQl.toJson(mapOf("status" to status, "done" to (task?.done ?: 0), "error" to task?.error)).toString()
    }
}
