/*
 * Runs a one-shot HTTP listener on the loopback interface to catch a browser's authorization
 * redirect and hand it back to the app. start binds a free port, returns its callback URL and
 * accepts one connection in the background. The request's query string is copied onto an app deep
 * link. The reply is an HTML page whose script replaces the current location with that link. The
 * caller's start and stop and the accept coroutine share serverSocket, and close also cancels the
 * coroutine scope, so close is meant as the final call.
 */
package cn.garlerix.mafeiuk.composeapp.platform

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import cn.garlerix.mafeiuk.composeapp.R
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AndroidLoopbackAuthCallbackServer(
    private val appContext: Context,
) {
    /**
     * Volatile because callers of start and stop write it, and so does the accept coroutine on an
     * IO thread.
     */
    @Volatile
    private var serverSocket: ServerSocket? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun start(): String = withContext(Dispatchers.IO) {
        // Closes any earlier listener first, so each instance has at most one socket open.
        stopInternal()
        // Port 0 lets the system choose a free port, and the backlog is 1. Binding to loopback
        // keeps other hosts from connecting.
        val socket = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        serverSocket = socket
        // Serves a single callback request, then shuts the socket down.
        scope.launch {
            runCatching {
                socket.accept().use { client ->
                    handleClient(client)
                }
            }
            runCatching { socket.close() }
            // The identity check keeps this finished coroutine from clearing a newer socket opened
            // by a later start.
            if (serverSocket === socket) serverSocket = null
        }
        "http://localhost:${socket.localPort}/auth/callback"
    }

    suspend fun stop() {
        withContext(Dispatchers.IO) {
            stopInternal()
        }
    }

    fun close() {
        stopInternal()
        // Closing the socket first makes a blocked accept throw, and runCatching absorbs that
        // error; cancelling the scope then ends the remaining jobs.
        scope.cancel()
    }

    private fun stopInternal() {
        runCatching { serverSocket?.close() }
        serverSocket = null
    }

    private fun handleClient(client: Socket) {
        val requestLine = try {
            BufferedReader(InputStreamReader(client.getInputStream(), Charsets.UTF_8)).let { reader ->
                val line = reader.readLine().orEmpty()
                // Reads and discards header lines up to the blank line that ends them, or up to
                // end of stream. Any body is ignored.
                while (true) {
                    val header = reader.readLine() ?: break
                    if (header.isEmpty()) {
                        break
                    }
                }
                line
            }
        } catch (e: SocketException) {
            // A connection that fails while being read is dropped and gets no reply.
            return
        }

        // For "GET /auth/callback?code=x&state=y HTTP/1.1" the target is
        // "/auth/callback?code=x&state=y". A line with no space gives an empty target.
        val requestTarget = requestLine.split(" ").getOrNull(1).orEmpty()
        val deepLink = buildDeepLink(requestTarget)

        val response = buildResponseHtml(deepLink)
        val responseBytes = response.toByteArray(Charsets.UTF_8)
        BufferedWriter(OutputStreamWriter(client.getOutputStream(), Charsets.UTF_8)).use { writer ->
            writer.write("HTTP/1.1 200 OK\r\n")
            writer.write("Content-Type: text/html; charset=utf-8\r\n")
            // The length counts UTF-8 bytes rather than characters, because the localized text may
            // contain multibyte characters.
            writer.write("Content-Length: ${responseBytes.size}\r\n")
            writer.write("Cache-Control: no-store\r\n")
            writer.write("Connection: close\r\n")
            writer.write("\r\n")
            writer.write(response)
            writer.flush()
        }
    }

    // Carries the callback's query string over to the app's own deep link.
    private fun buildDeepLink(requestTarget: String): String {
        // Prefixing a host lets Uri split out the query. For example, "?code=x" becomes the query
        // "code=x", still encoded, and a target with no query gives a link with no query.
        val callbackUri = Uri.parse("http://localhost$requestTarget")
        return Uri.Builder()
            .scheme("raidmate")
            .authority("auth")
            .path("/callback")
            .encodedQuery(callbackUri.encodedQuery)
            .build()
            .toString()
    }

    private fun buildResponseHtml(deepLink: String): String {
        // quote wraps the link in double quotes and escapes it as a JSON string, which the script
        // then uses as a JavaScript string literal.
        val escapedTitle = JSONObject.quote(deepLink)
        val pageTitle = appContext.getString(R.string.auth_callback_page_title)
        val pageBody = appContext.getString(R.string.auth_callback_page_body)
        return """
            <!doctype html>
            <html>
            <head>
              <meta charset="utf-8" />
              <meta name="viewport" content="width=device-width, initial-scale=1" />
              <title>${pageTitle.htmlEscape()}</title>
            </head>
            <body style="font-family: sans-serif; padding: 24px; line-height: 1.5;">
              <h1>${pageTitle.htmlEscape()}</h1>
              <p>${pageBody.htmlEscape()}</p>
              <script>
                window.location.replace($escapedTitle);
              </script>
            </body>
            </html>
        """.trimIndent()
    }

    /**
     * Escapes HTML special characters in the localized title and body text.
     */
    private fun String.htmlEscape(): String = TextUtils.htmlEncode(this)
}
