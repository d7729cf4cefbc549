/*
 * Builds Media3 data-source factories that fetch media over OkHttp with session headers and store
 * what they read in one shared disk cache. dataSourceFactory turns an AndroidMediaStreamConfig
 * into request headers and wraps an OkHttp upstream in a CacheDataSource. It gets the cache from a
 * synchronized accessor, so every factory shares a single SimpleCache.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import android.content.Context

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource

import cn.garlerix.mafeiuk.composeapp.platform.createAndroidMediaOkHttpClient

import java.io.File

internal object AndroidMediaStreamCache {
    /**
     * Created once, on first use. Media3 rejects a second SimpleCache over the same folder.
     */
    private var cache: SimpleCache? = null

    @Synchronized
    private fun cache(context: Context): SimpleCache =
        cache ?: SimpleCache(
            File(context.cacheDir, "media-stream"),
            LeastRecentlyUsedCacheEvictor(1024L * 1024L * 1024L),
            StandaloneDatabaseProvider(context),
        ).also { cache = it }

    fun dataSourceFactory(
        context: Context,
        config: AndroidMediaStreamConfig,
    ): CacheDataSource.Factory {
        val headers = buildMap {
            put("Cookie", config.cookieHeader)
            // The CSRF token and referer are sent only when non-blank, but the cookie header is
            // always set, even when it is empty.
            if (config.csrfToken.isNotBlank()) put("X-CSRF-Token", config.csrfToken)
            if (config.referer.isNotBlank()) put("Referer", config.referer)
            put("Accept", "application/octet-stream,*/*;q=0.8")
            // Identity encoding keeps responses uncompressed, so byte ranges refer to the file's
            // own bytes.
            put("Accept-Encoding", "identity")
        }
        val upstream = OkHttpDataSource.Factory(createAndroidMediaOkHttpClient(config.tlsPolicy))
            .setDefaultRequestProperties(headers)
        return CacheDataSource.Factory()
            .setCache(cache(context.applicationContext))
            .setUpstreamDataSourceFactory(upstream)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
