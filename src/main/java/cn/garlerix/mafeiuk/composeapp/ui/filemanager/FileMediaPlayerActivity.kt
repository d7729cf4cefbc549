package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import cn.garlerix.mafeiuk.composeapp.ProvideAndroidFontScale
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource

/**
 * Plays a local file passed as intent data, or a remote stream passed as a URL extra with its
 * request headers and TLS policy.
 */
class FileMediaPlayerActivity : ComponentActivity() {
    private var streamCallbackId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        streamCallbackId = intent.getStringExtra(EXTRA_STREAM_CALLBACK_ID).orEmpty()
        // Local files arrive as intent data, streams only as an extra URL.
        val source = intent.data
            ?: intent.getStringExtra(EXTRA_STREAM_URL)?.let(Uri::parse)
            ?: run {
                finish()
                return
            }
        // Without a type, playback falls back to a generic binary type, so isVideo then defaults
        // to false unless the extra says otherwise.
        val mimeType = intent.type ?: "application/octet-stream"
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val isVideo = intent.getBooleanExtra(
            EXTRA_IS_VIDEO,
            mimeType.startsWith("video/")
        )
        // A stream config exists only when a URL extra was given; for local files it stays null,
        // which the page uses to tell the two modes apart.
        val streamConfig = intent.getStringExtra(EXTRA_STREAM_URL)?.let { url ->
            AndroidMediaStreamConfig(
                url = url,
                cookieHeader = intent.getStringExtra(EXTRA_COOKIE).orEmpty(),
                csrfToken = intent.getStringExtra(EXTRA_CSRF).orEmpty(),
                referer = intent.getStringExtra(EXTRA_REFERER).orEmpty(),
                cacheKey = intent.getStringExtra(EXTRA_CACHE_KEY).orEmpty(),
                tlsPolicy = intent.getStringExtra(EXTRA_TLS_POLICY).toTlsPolicy(),
            )
        }
        enableEdgeToEdge()
        // Video hides the system bars for full screen; a swipe brings them back only briefly.
        if (isVideo) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        setContent {
            ProvideAndroidFontScale {
                UnraidTheme {
                    FileMediaPlayerPage(
                        source,
                        mimeType,
                        title,
                        isVideo,
                        streamConfig,
                        {
                            // Only local sources are handed to another app; a stream needs headers
                            // that an external viewer would not receive.
                            if (streamConfig == null) {
                                openExternally(source, mimeType)
                            }
                        },
                        {
                            // The id is cleared before finishing so onDestroy does not remove the
                            // callback before fail() is delivered for it.
                            val callbackId = streamCallbackId
                            streamCallbackId = ""
                            finish()
                            AndroidMediaPlaybackCallbacks.fail(callbackId)
                        }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        if (!isChangingConfigurations) {
            // A configuration change recreates the activity with the same intent, so the callback
            // must survive until the activity is really gone.
            AndroidMediaPlaybackCallbacks.remove(streamCallbackId)
        }
        super.onDestroy()
    }

    private fun openExternally(source: Uri, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(source, mimeType)
            // Passes the read grant this activity received on to the app the user picks.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Starting the chooser can throw, for example when no app handles the type; that failure
        // is ignored and the player stays open.
        runCatching {
            startActivity(Intent.createChooser(intent, null))
        }
    }

    companion object {
        private const val EXTRA_TITLE = "file_title"
        private const val EXTRA_IS_VIDEO = "is_video"
        private const val EXTRA_STREAM_URL = "stream_url"
        private const val EXTRA_COOKIE = "stream_cookie"
        private const val EXTRA_CSRF = "stream_csrf"
        private const val EXTRA_REFERER = "stream_referer"
        private const val EXTRA_CACHE_KEY = "stream_cache_key"
        private const val EXTRA_TLS_POLICY = "stream_tls_policy"
        private const val EXTRA_STREAM_CALLBACK_ID = "stream_callback_id"

        internal fun createIntent(
            context: Context,
            file: FileTransferLocalFile,
            mimeType: String,
            isVideo: Boolean,
        ): Intent {
            return Intent(context, FileMediaPlayerActivity::class.java).apply {
                // setType alone would clear the data, so both are set together.
                setDataAndType(Uri.parse(file.token), mimeType)
                putExtra(EXTRA_TITLE, file.displayName)
                putExtra(EXTRA_IS_VIDEO, isVideo)
                // Lets this activity read the content URI held in the file token.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }

        internal fun createStreamingIntent(
            context: Context,
            source: FileManagerMediaSource,
            name: String,
            mimeType: String,
            isVideo: Boolean,
            callbackId: String,
        ): Intent {
            return Intent(context, FileMediaPlayerActivity::class.java).apply {
                // Streams carry no intent data, so only the type is set here.
                type = mimeType
                putExtra(EXTRA_TITLE, name)
                putExtra(EXTRA_IS_VIDEO, isVideo)
                putExtra(EXTRA_STREAM_URL, source.url)
                putExtra(EXTRA_COOKIE, source.cookieHeader)
                putExtra(EXTRA_CSRF, source.csrfToken)
                putExtra(EXTRA_REFERER, source.referer)
                putExtra(EXTRA_CACHE_KEY, source.cacheKey)
                putExtra(EXTRA_TLS_POLICY, source.tlsPolicy.toIntentValue())
                putExtra(EXTRA_STREAM_CALLBACK_ID, callbackId)
            }
        }
    }
}
