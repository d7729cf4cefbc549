// Stand-in NAS server for local runs and tests: the terminal websocket in ttyd framing (first frame
// a JSON handshake, then '0'+input / '1'+resize from the client, '0'+output / '1'+title from the
// server) with a tiny line shell that echoes what it is typed and runs echo, pwd, cd, ls, date, whoami.
package com.talmeza.stubs.nas

import io.ktor.server.routing.Routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readBytes
import java.time.Instant

internal fun Routing.installTerminal(sessions: Sessions) {
    val handler: suspend DefaultWebSocketServerSession.() -> Unit = handler@{
        if (sessions.csrfFor(call) == null) { close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, "Unauthorized")); return@handler }
        val shell = LineShell(call.parameters["name"])
        var handshakeDone = false
        for (frame in incoming) {
            val bytes = when (frame) { is Frame.Binary -> frame.readBytes(); is Frame.Text -> frame.readBytes(); else -> continue }
            if (!handshakeDone) {
                handshakeDone = true
                send(Frame.Binary(true, byteArrayOf('1'.code.toByte()) + "root@standin-nas: ${shell.cwd}".encodeToByteArray()))
                send(Frame.Binary(true, byteArrayOf('2'.code.toByte()) + "{}".encodeToByteArray()))
                output(shell.banner())
                continue
            }
            if (bytes.isEmpty()) continue
            when (bytes[0].toInt().toChar()) {
                '0' -> shell.type(bytes.copyOfRange(1, bytes.size).decodeToString())?.let { output(it) }
                else -> Unit // resize, pause and resume need no answer
            }
            if (shell.exited) { close(CloseReason(CloseReason.Codes.NORMAL, "exit")); return@handler }
        }
    }
    webSocket("/webterminal/ttyd/ws", protocol = "tty", handler = handler)
    // A log or container ttyd serves its page at /logterminal/{name}/ (or /dockerterminal/{name}/) and its socket below it.
    webSocket("/logterminal/{name}/ws", protocol = "tty", handler = handler)
    webSocket("/dockerterminal/{name}/ws", protocol = "tty", handler = handler)
}

private suspend fun DefaultWebSocketServerSession.output(text: String) {
    send(Frame.Binary(true, byteArrayOf('0'.code.toByte()) + text.encodeToByteArray()))
}

/** Keeps the typed line, echoes each key back, and answers a line when Enter arrives. */
private class LineShell(target: String?) {
    var cwd = "/root"
    var exited = false
    private val line = StringBuilder()
    private val host = target?.let { "$it" } ?: "standin-nas"
    private val tree = mapOf(
        "/" to listOf("boot", "mnt", "root", "var"), "/root" to listOf(".bashrc"), "/mnt" to listOf("user", "disk1"),
        "/mnt/user" to listOf("appdata", "backups", "media"), "/var" to listOf("log"), "/var/log" to listOf("syslog", "docker.log", "nginx.log"),
    )

    fun banner() = "Stand-in NAS shell on $host. Commands: echo, pwd, cd, ls, date, whoami, uname, clear, exit.\r\n" + prompt()

    private fun prompt() = "root@$host:$cwd# "

    fun type(input: String): String? {
        val out = StringBuilder()
        for (c in input) {
            when (c) {
                '\r', '\n' -> { out.append("\r\n").append(run(line.toString().trim())); line.clear(); if (exited) return out.toString(); out.append(prompt()) }
                '\u007f', '\b' -> if (line.isNotEmpty()) { line.setLength(line.length - 1); out.append("\b \b") }
                '\u0003' -> { line.clear(); out.append("^C\r\n").append(prompt()) }
                else -> if (c >= ' ') { line.append(c); out.append(c) }
            }
        }
        return out.toString().ifEmpty { null }
    }

    private fun run(command: String): String {
        if (command.isEmpty()) return ""
        val words = command.split(Regex("\\s+"))
        val text = when (words[0]) {
            "echo" -> words.drop(1).joinToString(" ")
            "pwd" -> cwd
            "whoami" -> "root"
            "date" -> Instant.now().toString()
            "uname" -> if ("-a" in words) "Linux $host 6.12.0-standin #1 SMP x86_64 GNU/Linux" else "Linux"
            "clear" -> "\u001b[H\u001b[2J"
            "ls" -> tree[resolve(words.getOrNull(1) ?: cwd)]?.joinToString("  ") ?: "ls: cannot access '${words.getOrNull(1)}': No such file or directory"
            "cd" -> { val target = resolve(words.getOrNull(1) ?: "/root"); if (target in tree) { cwd = target; "" } else "bash: cd: ${words[1]}: No such file or directory" }
            "exit" -> { exited = true; "logout" }
            else -> "bash: ${words[0]}: command not found"
        }
        return if (text.isEmpty()) "" else text + "\r\n"
    }

    private fun resolve(path: String): String {
        val parts = (if (path.startsWith("/")) path else "$cwd/$path").split('/').filter { it.isNotEmpty() && it != "." }
        val stack = ArrayDeque<String>()
        parts.forEach { if (it == "..") stack.removeLastOrNull() else stack.addLast(it) }
        return "/" + stack.joinToString("/")
    }
}
