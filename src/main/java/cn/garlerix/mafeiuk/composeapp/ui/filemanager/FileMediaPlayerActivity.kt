/*
 * Plays a media file in a dedicated activity, either a local file passed as intent data or a
 * remote stream passed as a URL extra together with cookie, CSRF, referer, cache key and TLS
 * policy extras. The two companion builders write those intents and onCreate reads them back,
 * hides the system bars for video and hands everything to a composable page. The page builds an
 * ExoPlayer, routes streams through AndroidMediaStreamCache's data source factory, and shows a
 * full-screen PlayerView for video or an icon, title and control bar for audio. Playback errors
 * raise an unsupported-media card, and streaming failures also finish the activity and report
 * through AndroidMediaPlaybackCallbacks under the intent's callback id, which onDestroy otherwise
 * removes.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import com.talmeza.shared.network.tls.TlsPolicy
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.file_preview_action_open_external
import melnoto.composeapp.generated.resources.file_preview_media_unsupported_body
import melnoto.composeapp.generated.resources.ic_file_audio

class FileMediaPlayerActivity : ComponentActivity() {
    /**
     * Holds the callback id from the intent, or an empty string when the activity was opened for a
     * local file through createIntent; it is cleared before a failure is reported, so onDestroy
     * then passes an empty id rather than the one already handed to fail.
     */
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
        // A missing type falls back to a generic binary MIME type, which also makes the video
        // default below false.
        val mimeType = intent.type ?: "application/octet-stream"
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        // The explicit extra wins and both builders always write it, so the prefix test only
        // matters for intents built elsewhere; for example "video/mp4" with no extra gives true
        // and "audio/mpeg" gives false.
        val isVideo = intent.getBooleanExtra(
            EXTRA_IS_VIDEO,
            mimeType.startsWith("video/")
        )
        // The config is non-null exactly when the stream URL extra is present, and that alone
        // selects streaming everywhere below: the caching data source, the custom cache key and
        // the hidden open-externally button.
        val streamConfig = intent.getStringExtra(EXTRA_STREAM_URL)?.let { url ->
            AndroidMediaStreamConfig(
                url = url,
                cookieHeader = intent.getStringExtra(EXTRA_COOKIE).orEmpty(),
                csrfToken = intent.getStringExtra(EXTRA_CSRF).orEmpty(),
                referer = intent.getStringExtra(EXTRA_REFERER).orEmpty(),
                cacheKey = intent.getStringExtra(EXTRA_CACHE_KEY).orEmpty(),
                tlsPolicy = intent.getStringExtra(EXTRA_TLS_POLICY).orEmpty().toTlsPolicy(),
            )
        }
        enableEdgeToEdge()
        // Only video draws behind the system bars and hides them; a swipe brings them back
        // briefly, while audio keeps the normal edge-to-edge layout.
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
                            // Streams are never passed to an external app, matching the page,
                            // which also hides the button when a stream config exists.
                            if (streamConfig == null) {
                                openExternally(source, mimeType)
                            }
                        },
                        {
                            // The id is copied and the field emptied before finishing, so fail
                            // receives the real id once and the later onDestroy removal no longer
                            // refers to it.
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
        // A configuration change recreates the activity from the same intent, so the callback
        // stays registered then; only a real teardown removes it.
        if (!isChangingConfigurations) {
            AndroidMediaPlaybackCallbacks.remove(streamCallbackId)
        }
        super.onDestroy()
    }

    /**
     * The chooser carries a read grant so the receiving app can open a content URI, and
     * runCatching drops any failure to start it, such as no app being able to handle the type.
     */
    private fun openExternally(source: Uri, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(source, mimeType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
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

        /**
         * Builds a local-file launch: the file token is parsed as the data URI, and no stream URL
         * extra is written, so onCreate leaves the stream config null.
         */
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
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }

        /**
         * Builds a streaming launch with no intent data, so onCreate takes the source from the URL
         * extra; the credentials and the serialized TLS policy travel as plain string extras, and
         * the callback id links a playback failure back to the caller.
         */
        internal fun createStreamingIntent(
            context: Context,
            source: FileManagerMediaSource,
            name: String,
            mimeType: String,
            isVideo: Boolean,
            callbackId: String,
        ): Intent {
            return Intent(context, FileMediaPlayerActivity::class.java).apply {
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

private const val MAX_MEDIA_STREAM_CACHE_BYTES = 1024L * 1024L * 1024L
private const val MEDIA_STREAM_CACHE_DIRECTORY = "media-stream"

@OptIn(androidx.media3.common.util.UnstableApi::class)
@Composable
private fun FileMediaPlayerPage(
    source: Uri,
    mimeType: String?,
    title: String,
    isVideo: Boolean,
    streamConfig: AndroidMediaStreamConfig?,
    onOpenExternally: () -> Unit,
    onStreamingPlaybackFailed: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the source, so a new source starts with no error shown.
    val playbackErrorState = remember(source) { mutableStateOf<PlaybackException?>(null) }
    val playbackError by playbackErrorState
    // The player is rebuilt whenever the source or stream config changes; only streams get the
    // caching data source, and for local files the custom cache key is null. prepare plus
    // playWhenReady start playback as soon as the player is built.
    val exoPlayer = remember(source, streamConfig) {
        ExoPlayer.Builder(context)
            .apply {
                if (streamConfig != null) {
                    setMediaSourceFactory(
                        DefaultMediaSourceFactory(context).setDataSourceFactory(
                            AndroidMediaStreamCache.dataSourceFactory(
                                context = context,
                                config = streamConfig,
                            ),
                        ),
                    )
                }
            }
            .build()
            .apply {
            setMediaItem(
                MediaItem.Builder()
                    .setUri(source)
                    .setMimeType(mimeType)
                    .setCustomCacheKey(streamConfig?.cacheKey)
                    .build(),
            )
            prepare()
            playWhenReady = true
        }
    }

    // Keyed on the player and lifecycle owner, so a rebuilt player gets fresh registrations; the
    // observer pauses on ON_STOP only for video, leaving audio playing in the background.
    DisposableEffect(exoPlayer, lifecycleOwner) {
        val listener = FileMediaPlayerActivityPlaybackErrorListener(
            streamConfig,
            onStreamingPlaybackFailed,
            playbackErrorState,
        )
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && isVideo) {
                exoPlayer.pause()
            }
        }
        exoPlayer.addListener(listener)
        lifecycleOwner.lifecycle.addObserver(observer)
        // The dispose result comes from FileMediaPlayerActivityReleasePlayerOnDispose, which is
        // given the observer, player and listener registered above.
        FileMediaPlayerActivityReleasePlayerOnDispose(
            lifecycleOwner,
            observer,
            exoPlayer,
            listener,
        )
    }

    val backgroundColor = if (isVideo) Color.Black else UnraidTheme.colors.pageBackground
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        if (isVideo) {
            // The update block reattaches the current player on recomposition, so a rebuilt
            // ExoPlayer reaches the PlayerView created by the factory.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { viewContext ->
                    PlayerView(viewContext).apply {
                        useController = true
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        // The buffering spinner appears only while playback is requested, not
                        // while paused.
                        setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
                        // Keeps the display awake while this view is attached, which covers the
                        // whole video session.
                        keepScreenOn = true
                        player = exoPlayer
                    }
                },
                update = { view -> view.player = exoPlayer },
            )
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(Res.drawable.ic_file_audio),
                    contentDescription = null,
                    modifier = Modifier.size(104.dp),
                    contentScale = ContentScale.Fit,
                )
                Spacer(Modifier.height(22.dp))
                Text(
                    text = title,
                    color = UnraidTheme.colors.textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.height(22.dp))
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(92.dp),
                    factory = { viewContext ->
                        PlayerControlView(viewContext).apply {
                            // A timeout of zero keeps the audio controls visible permanently,
                            // since this layout has no video surface to tap to bring them back.
                            showTimeoutMs = 0
                            player = exoPlayer
                        }
                    },
                    update = { view -> view.player = exoPlayer },
                )
            }
        }
        // Declared last in the Box, so the error card is drawn over the video or audio layout
        // instead of replacing it.
        if (playbackError != null) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp)
                    .background(UnraidTheme.colors.card, MaterialTheme.shapes.medium)
                    .padding(18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(Res.string.file_preview_media_unsupported_body),
                    color = UnraidTheme.colors.textPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(14.dp))
                // Only local files offer the external-app button; for a stream the card shows just
                // the message while the failure callback closes the activity.
                if (streamConfig == null) {
                    AppSecondaryButton(
                        onClick = onOpenExternally,
                        content = { Text(stringResource(Res.string.file_preview_action_open_external)) },
                    )
                }
            }
        }
    }
}

/**
 * Writes the policy kind as a string; a PinnedCert carries its fingerprint after "pinned:".
 */
private fun TlsPolicy.toIntentValue(): String = when (this) {
    // toTlsPolicy has no branch for "strict"; it reaches Strict through its fallback, as does the
    // empty string from a missing extra. No properties of an AllowSelfSigned instance are written,
    // and decoding builds a new one with its no-argument constructor.
    TlsPolicy.Strict -> "strict"
    is TlsPolicy.AllowSelfSigned -> "self-signed"
    is TlsPolicy.PinnedCert -> "pinned:$fingerprint"
}

/**
 * "self-signed" and "pinned:" with its fingerprint come back as written; any other value falls
 * back to Strict.
 */
private fun String.toTlsPolicy(): TlsPolicy = when {
    this == "self-signed" -> TlsPolicy.AllowSelfSigned()
    // removePrefix strips only the leading "pinned:", so everything after it, including further
    // colons, is kept as the fingerprint.
    startsWith("pinned:") -> TlsPolicy.PinnedCert(removePrefix("pinned:"))
    else -> TlsPolicy.Strict
}
