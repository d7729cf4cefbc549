package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talmeza.android.ManifestProvidersRule
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.stubs.nas.TlsFront
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class FileMediaPlayerActivityTest {
    @get:Rule
    val providers = ManifestProvidersRule()

    @Test
    fun aStreamFromAServerWithAPinnedSelfSignedCertificateIsRequested() {
        // A plain listener behind the stand-in's TLS front records the first request line that gets through.
        val plain = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        val requestLine = AtomicReference<String?>(null)
        thread(isDaemon = true) {
            while (!plain.isClosed) {
                val socket = runCatching { plain.accept() }.getOrNull() ?: break
                socket.use { line -> line.getInputStream().bufferedReader().readLine()?.let { requestLine.compareAndSet(null, it) } }
            }
        }
        val tls = TlsFront.start(plain.localPort)
        try {
            val callbackId = "pinned-stream"
            var failed = false
            AndroidMediaPlaybackCallbacks.register(callbackId) { failed = true }
            val source = FileManagerMediaSource(
                url = "${tls.baseUrl}/media/song.mp3",
                cookieHeader = "",
                csrfToken = "",
                referer = "",
                tlsPolicy = TlsPolicy.PinnedCert(fingerprintOf(tls.port)),
                cacheKey = "pinned-song",
            )
            val intent = FileMediaPlayerActivity.createStreamingIntent(
                ApplicationProvider.getApplicationContext(), source, "song.mp3", "audio/mpeg", false, callbackId,
            )
            Robolectric.buildActivity(FileMediaPlayerActivity::class.java, intent).setup()
            val deadline = System.currentTimeMillis() + 30_000
            while (requestLine.get() == null && !failed && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // The player trusts the pinned certificate, so its request reaches the server.
            assertTrue("request: ${requestLine.get()}, failed: $failed", requestLine.get().orEmpty().startsWith("GET /media/song.mp3"))
        } finally {
            tls.stop()
            plain.close()
        }
    }

    private fun fingerprintOf(port: Int): String {
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) = Unit
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) = Unit
            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
        }
        val context = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), null) }
        val leaf = (context.socketFactory.createSocket("127.0.0.1", port) as SSLSocket).use { socket ->
            socket.startHandshake()
            socket.session.peerCertificates.first()
        }
        return MessageDigest.getInstance("SHA-256").digest(leaf.encoded).joinToString(":") { "%02X".format(it) }
    }
}
