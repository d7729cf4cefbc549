package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import android.net.Uri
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
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.network.tls.TlsPolicy
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.file_preview_action_open_external
import melnoto.composeapp.generated.resources.file_preview_media_unsupported_body
import melnoto.composeapp.generated.resources.ic_file_audio

/**
 * 1024 × 1024 × 1024 = 1,073,741,824 bytes, which is 1 GiB.
 */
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
    // The error state is keyed on the source only, so a new source clears the error. A config
    // change alone keeps the error.
    val playbackErrorState = remember(source) { mutableStateOf<PlaybackException?>(null) }
    val playbackError by playbackErrorState
    // The player is rebuilt when either the source or the stream config changes. A new config must
    // replace the data source factory, which the builder only accepts before build().
    val exoPlayer = remember(source, streamConfig) {
        ExoPlayer.Builder(context)
            .apply {
                if (streamConfig != null) {
                    // Without a stream config, the builder's default media source factory is used.
                    // With one, reads go through AndroidMediaStreamCache's data source factory.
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
            // The custom cache key comes from streamConfig and is null when there is no config, so
            // cache entries are keyed by the config's key rather than by the URI.
            setMediaItem(
                MediaItem.Builder()
                    .setUri(source)
                    .setMimeType(mimeType)
                    .setCustomCacheKey(streamConfig?.cacheKey)
                    .build(),
            )
            // prepare() is called together with playWhenReady = true, so playback starts as soon
            // as the media is buffered, without a user tap.
            prepare()
            playWhenReady = true
        }
    }

    // The listener and observer are re-registered whenever the player or lifecycle owner changes.
    // The returned dispose result receives both, so they can be removed from the same player and
    // lifecycle they were added to.
    DisposableEffect(exoPlayer, lifecycleOwner) {
        val listener = FileMediaPlayerActivityFileMediaPlayerPageListenerClosure1x1x1(
            streamConfig,
            onStreamingPlaybackFailed,
            playbackErrorState,
        )
        // Only video pauses on ON_STOP. Audio keeps playing while the activity is stopped.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && isVideo) {
                exoPlayer.pause()
            }
        }
        exoPlayer.addListener(listener)
        lifecycleOwner.lifecycle.addObserver(observer)
        FileMediaPlayerActivityFileMediaPlayerPageLambdaInlinedOnDisposeClosure4x0x1(
            lifecycleOwner,
            observer,
            exoPlayer,
            listener,
        )
    }

    // The video area uses a black background to match letterboxing. Audio uses the page
    // background.
    val backgroundColor = if (isVideo) Color.Black else UnraidTheme.colors.pageBackground
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        if (isVideo) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { viewContext ->
                    PlayerView(viewContext).apply {
                        useController = true
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
                        // The screen stays awake while the video view is attached.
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
                            // A timeout of 0 keeps the audio controls visible, because there is no
                            // video surface to tap to bring them back.
                            showTimeoutMs = 0
                            player = exoPlayer
                        }
                    },
                    update = { view -> view.player = exoPlayer },
                )
            }
        }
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
                // The open-externally action appears only for non-streamed sources. Streamed
                // failures go to onStreamingPlaybackFailed through the listener instead.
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
 * Writes only the policy kind as a string; any data a PinnedCert carries is not part of the
 * result.
 */
private fun TlsPolicy.toIntentValue(): String = when (this) {
    TlsPolicy.Strict -> "strict"
    is TlsPolicy.AllowSelfSigned -> "self-signed"
    is TlsPolicy.PinnedCert -> "pinned"
}

/**
 * Any value other than "self-signed" becomes Strict, so "pinned" and unknown strings both fall
 * back to Strict, and no certificate data comes back from the string.
 */
private fun String.toTlsPolicy(): TlsPolicy = when (this) {
    "self-signed" -> TlsPolicy.AllowSelfSigned()
    else -> TlsPolicy.Strict
}
