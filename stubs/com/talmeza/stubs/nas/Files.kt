// Stand-in NAS server for local runs and tests: the file manager endpoints (Browse.php listing,
// Control.php file jobs, save, size calculation and chunked upload, plain downloads with ranges)
// working on a real folder under the temporary directory.
package com.talmeza.stubs.nas

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.header
import io.ktor.server.request.receive
import io.ktor.server.request.receiveParameters
import io.ktor.server.response.header
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondRedirect
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.io.File
import java.io.RandomAccessFile
import java.net.URLDecoder
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermissions

private fun decode(value: String?): String = URLDecoder.decode(value.orEmpty().replace("+", "%2B"), Charsets.UTF_8)

private fun html(value: String) = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#039;")

/** Keeps a client path inside /mnt or /boot; null for anything else. */
private fun NasState.safe(path: String): File? {
    val normalized = "/" + path.split('/').filter { it.isNotEmpty() && it != "." }.also { if (".." in it) return null }.joinToString("/")
    if (!normalized.startsWith("/mnt") && !normalized.startsWith("/boot")) return null
    return file(normalized)
}

private fun NasState.virtual(file: File): String = "/" + file.relativeTo(root).invariantSeparatorsPath

internal fun Routing.installFiles(state: NasState, sessions: Sessions) {
    get("/webGui/include/Browse.php") {
        if (sessions.csrfFor(call) == null) { call.respondRedirect("/login"); return@get }
        val dir = decode(call.request.queryParameters["dir"])
        val folder = synchronized(state) { state.safe(dir) }
        if (folder == null || !folder.isDirectory) { call.respondText("<div>Invalid path</div>", ContentType.Text.Html); return@get }
        val rows = folder.listFiles().orEmpty().sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() })).joinToString("\n") { f ->
            val path = html(state.virtual(f))
            val type = if (f.isDirectory) "d" else "f"
            val ext = if (f.isDirectory) "" else f.extension.lowercase()
            val perms = runCatching { PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath())) }.getOrDefault("rw-rw-rw-")
            val location = if (dir.startsWith("/mnt/user")) "disk1" else dir.split('/').getOrNull(2).orEmpty()
            "<tr><td><input type=\"checkbox\"></td><td data=\"$ext\"><i class=\"fa fa-${if (f.isDirectory) "folder" else "file"}-o\"></i></td>" +
                "<td><a href=\"#\">${html(f.name)}</a></td><td>${if (f.isDirectory) "d" else "-"}$perms</td><td>nobody</td>" +
                "<td data=\"${if (f.isDirectory) 0 else f.length()}\">${f.length()}</td><td data=\"${f.lastModified() / 1000}\">${java.time.Instant.ofEpochMilli(f.lastModified())}</td>" +
                "<td><span class=\"hand\">$location</span></td><td><i class=\"fa fa-bars\" type=\"$type\" data=\"$path\"></i></td></tr>"
        }
        call.respondText("<table id=\"browse\"><thead><tr><th></th><th>Type</th><th>Name</th><th>Permissions</th><th>Owner</th><th>Size</th><th>Modified</th><th>Location</th><th>Action</th></tr></thead><tbody>\n$rows\n</tbody></table>", ContentType.Text.Html)
    }

    post("/webGui/include/Control.php") {
        if (sessions.csrfFor(call) == null) { call.respond401(); return@post }
        val query = call.request.queryParameters
        if (query["mode"] == "upload") {
            val bytes = call.receive<ByteArray>()
            val target = synchronized(state) { state.safe(decode(query["file"])) } ?: run { call.respondText("error: invalid path"); return@post }
            if (query["cancel"] == "1") { target.delete(); call.respondText("stop"); return@post }
            target.parentFile.mkdirs()
            RandomAccessFile(target, "rw").use { raf ->
                val start = query["start"]?.toLongOrNull() ?: 0L
                if (start == 0L) raf.setLength(0)
                raf.seek(start); raf.write(bytes)
            }
            call.respondText("${target.length()}")
            return@post
        }
        val form = call.receiveParameters()
        if (!sessions.authorized(call, form["csrf_token"])) { call.respondText("Invalid CSRF token", status = HttpStatusCode.Forbidden); return@post }
        when (form["mode"]) {
            "save" -> {
                val target = synchronized(state) { state.safe(decode(form["file"])) } ?: run { call.respondText("error: invalid path"); return@post }
                target.parentFile.mkdirs(); target.writeText(decode(form["data"]))
                call.respondText("ok")
            }
            "calc" -> {
                val files = decode(form["source"]).split('\n').mapNotNull { state.safe(it) }.filter { it.exists() }
                val all = files.flatMap { it.walkTopDown().toList() }
                val bytes = all.filter { it.isFile }.sumOf { it.length() }
                call.respondText("Name: ${files.joinToString(", ") { it.name }}<br>Location: disk1<br>Last modified: ${java.time.Instant.ofEpochMilli(files.maxOfOrNull { it.lastModified() } ?: 0)}<br>" +
                    "Occupied space: $bytes bytes<br>${all.count { it.isDirectory }} folders, ${all.count { it.isFile }} files", ContentType.Text.Html)
            }
            "file" -> {
                val action = form["action"]?.toIntOrNull() ?: -1
                val message = synchronized(state) { runFileJob(state, action, decode(form["title"]), decode(form["source"]).split('\r').filter { it.isNotBlank() }, decode(form["target"]), form["exist"] == "1") }
                call.respondText(message)
            }
            else -> call.respondText("error: unknown mode", status = HttpStatusCode.BadRequest)
        }
    }

    // Plain downloads of files under /mnt and /boot, with single byte ranges.
    get("/{root}/{path...}") {
        val rootName = call.parameters["root"].orEmpty()
        if (rootName != "mnt" && rootName != "boot") {
            // Any image the pages point at (icons, avatars, case picture) is a 1x1 PNG.
            if (call.request.local.uri.substringBefore('?').endsWith(".png", ignoreCase = true)) call.respondBytes(PNG, ContentType.Image.PNG)
            else call.respondText("Not Found", status = HttpStatusCode.NotFound)
            return@get
        }
        if (sessions.csrfFor(call) == null) { call.respondRedirect("/login"); return@get }
        val file = state.safe("/$rootName/" + call.parameters.getAll("path").orEmpty().joinToString("/"))
        if (file == null || !file.isFile) { call.respondText("Not Found", status = HttpStatusCode.NotFound); return@get }
        val length = file.length()
        val start = call.request.header(HttpHeaders.Range)?.removePrefix("bytes=")?.substringBefore('-')?.toLongOrNull()?.takeIf { it in 1 until length }
        call.response.header(HttpHeaders.AcceptRanges, "bytes")
        if (start == null) { call.respondBytes(file.readBytes(), ContentType.Application.OctetStream); return@get }
        call.response.header(HttpHeaders.ContentRange, "bytes $start-${length - 1}/$length")
        val bytes = RandomAccessFile(file, "r").use { raf -> ByteArray((length - start).toInt()).also { raf.seek(start); raf.readFully(it) } }
        call.respondBytes(bytes, ContentType.Application.OctetStream, HttpStatusCode.PartialContent)
    }
}

internal suspend fun io.ktor.server.application.ApplicationCall.respond401() = respondText("Unauthorized", status = HttpStatusCode.Unauthorized)

/** Runs one Control.php file job at once and leaves its log for /sub/filemanager. */
private fun runFileJob(state: NasState, action: Int, title: String, sources: List<String>, target: String, overwrite: Boolean): String {
    if (action == 99) { state.fileTask?.let { it.done = 2; it.lines += "Cancelled" }; return "ok" }
    val files = sources.map { state.safe(it) ?: return "error: invalid path $it" }
    val log = mutableListOf<String>()
    val results = mutableListOf<Map<String, String>>()
    try {
        when (action) {
            0 -> { File(files.first(), target).mkdirs(); log += "$title ${target}... 100%" }
            1 -> files.forEach { it.deleteRecursively(); log += "Deleting ${state.virtual(it)}... 100%" }
            2, 7 -> files.first().let { val dest = File(it.parentFile, target); check(it.renameTo(dest)) { "rename failed" }; log += "Renaming... 100%" }
            3, 4 -> {
                val destDir = state.safe(target) ?: return "error: invalid target"
                destDir.mkdirs()
                files.forEach { src ->
                    val dest = File(destDir, src.name)
                    if (dest.exists() && !overwrite) error("${state.virtual(dest)} already exists")
                    src.copyRecursively(dest, overwrite = true)
                    if (action == 4) src.deleteRecursively()
                    log += "${if (action == 3) "Copying" else "Moving"} ${state.virtual(src)}... 100%"
                }
            }
            11, 12 -> log += "$title ${target} applied to ${files.size} item(s)... 100%"
            15 -> files.forEach { dir ->
                dir.walkTopDown().filter { it.name.contains(target.replace("*", ""), ignoreCase = true) }.forEach { results += mapOf("path" to state.virtual(it), "location" to "disk1") }
                log += "Searching ${state.virtual(dir)}... 100%"
            }
            else -> return "error: unknown action $action"
        }
        state.fileTask = FileTask(action, log, 1)
    } catch (error: Exception) {
        state.fileTask = FileTask(action, log, 0, error.message ?: "failed")
    }
    if (results.isNotEmpty()) state.fileTask?.lines?.add(0, "found ${results.size}")
    state.fileSearchResults = results
    return "ok"
}
