package cn.garlerix.mafeiuk.composeapp.platform

import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpClientConfig
import com.talmeza.shared.network.tls.TlsPolicy
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * The ktor client behind UnraidHttpClient and the repositories: OkHttp engine (WebSockets for the terminal), one client per TLS
 * policy (Strict uses the platform trust store; a self-signed or pinned policy uses its own trust
 * manager).
 */
fun createAndroidUnraidHttpClient(
    config: UnraidHttpClientConfig = UnraidHttpClientConfig(),
): UnraidHttpClient {
    val strictClient = createAndroidKtorClient(TlsPolicy.Strict, config)
    val policyClients = ConcurrentHashMap<TlsPolicy, HttpClient>()
    return UnraidHttpClient(
        httpClient = strictClient,
        clientProvider = { policy ->
            if (policy == TlsPolicy.Strict) {
                strictClient
            } else {
                policyClients.getOrPut(policy) { createAndroidKtorClient(policy, config) }
            }
        },
        tlsPolicy = config.tlsPolicy,
    )
}

private fun createAndroidKtorClient(
    policy: TlsPolicy,
    config: UnraidHttpClientConfig,
): HttpClient = HttpClient(OkHttp) {
    engine {
        config {
            connectTimeout(config.connectTimeoutMillis, TimeUnit.MILLISECONDS)
            readTimeout(config.socketTimeoutMillis, TimeUnit.MILLISECONDS)
            val trustManager = policy.trustManagerOrNull()
            if (trustManager != null) {
                sslSocketFactory(sslContextFor(trustManager).socketFactory, trustManager)
                hostnameVerifier(HostnameVerifier { _, _ -> true })
            }
        }
    }
    install(ContentNegotiation) {
        json(Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        })
    }
    install(HttpTimeout) {
        connectTimeoutMillis = config.connectTimeoutMillis
        requestTimeoutMillis = config.requestTimeoutMillis
        socketTimeoutMillis = config.socketTimeoutMillis
    }
    install(WebSockets)
}

/**
 * OkHttp client for media streaming (ExoPlayer); the web GUI cookie and CSRF token are sent as
 * default request headers by the data source, the TLS policy is applied here.
 */
fun createAndroidMediaOkHttpClient(tlsPolicy: TlsPolicy): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
    val trustManager = tlsPolicy.trustManagerOrNull()
    if (trustManager != null) {
        builder.sslSocketFactory(sslContextFor(trustManager).socketFactory, trustManager)
        builder.hostnameVerifier { _, _ -> true }
    }
    return builder.build()
}

/**
 * Null for Strict (platform trust). AllowSelfSigned trusts the server's certificate, only the
 * pinned one when a fingerprint is given; PinnedCert trusts only the pinned certificate.
 */
internal fun TlsPolicy.trustManagerOrNull(): X509TrustManager? = when (this) {
    TlsPolicy.Strict -> null
    is TlsPolicy.AllowSelfSigned -> FingerprintTrustManager(pinnedFingerprint)
    is TlsPolicy.PinnedCert -> FingerprintTrustManager(fingerprint)
}

private fun sslContextFor(trustManager: X509TrustManager): SSLContext =
    SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }

private class FingerprintTrustManager(fingerprint: String?) : X509TrustManager {
    private val expectedFingerprint = fingerprint?.let(::normalizeFingerprint)?.takeIf { it.isNotEmpty() }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        throw CertificateException("Client certificates are not accepted")
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        val leaf = chain?.firstOrNull() ?: throw CertificateException("Empty certificate chain")
        val expected = expectedFingerprint ?: return
        val actual = MessageDigest.getInstance("SHA-256").digest(leaf.encoded)
            .joinToString("") { byte -> "%02x".format(byte) }
        if (actual != expected) throw CertificateException("Certificate fingerprint does not match")
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
}

/**
 * "sha256:AB:CD..." and "abcd..." name the same SHA-256 fingerprint.
 */
private fun normalizeFingerprint(value: String): String =
    value.trim().lowercase().removePrefix("sha256:").replace(":", "").replace(" ", "")
