// Stand-in NAS server for tests: its https side with a self-signed certificate (a TLS front for the plain port).
package com.talmeza.stubs.nas

import io.ktor.network.tls.certificates.buildKeyStore
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLServerSocket
import kotlin.concurrent.thread

/**
 * The stand-in's https side: a TLS listener on another 127.0.0.1 port with a self-signed certificate made at start
 * (no key files), forwarding each connection's bytes to the plain http port. Started only when a test asks for it.
 */
class TlsFront private constructor(private val listener: SSLServerSocket) {
    val port: Int get() = listener.localPort
    val baseUrl: String get() = "https://127.0.0.1:$port"

    fun stop() = listener.close()

    companion object {
        private const val PASSWORD = "standin"

        /** Listens on a free port and forwards to the plain server on [plainPort]. */
        fun start(plainPort: Int): TlsFront {
            val keyStore = buildKeyStore {
                certificate("standin") {
                    password = PASSWORD
                    keySizeInBits = 2048
                    domains = listOf("127.0.0.1", "localhost")
                }
            }
            val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keyStore, PASSWORD.toCharArray()) }
            val context = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
            val listener = context.serverSocketFactory
                .createServerSocket(0, 50, InetAddress.getByName("127.0.0.1")) as SSLServerSocket
            thread(isDaemon = true, name = "stand-in-tls") {
                while (!listener.isClosed) {
                    val client = runCatching { listener.accept() }.getOrNull() ?: break
                    val plain = Socket("127.0.0.1", plainPort)
                    pump(client.getInputStream(), plain.getOutputStream(), client, plain)
                    pump(plain.getInputStream(), client.getOutputStream(), client, plain)
                }
            }
            return TlsFront(listener)
        }

        /** Copies one direction until it ends, then closes both sockets. */
        private fun pump(from: InputStream, to: OutputStream, vararg sockets: Socket) = thread(isDaemon = true) {
            runCatching { from.copyTo(to, 8192) }
            sockets.forEach { runCatching { it.close() } }
        }
    }
}
