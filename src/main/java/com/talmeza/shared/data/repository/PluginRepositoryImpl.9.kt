package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.plugins.PluginRepository
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.network.client.UnraidHttpClient
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PluginRepositoryImpl(
    private val unraidHttpClient: UnraidHttpClient,
) : PluginRepository {
    private val pluginIconCacheMutex = Mutex()
    private val pluginIconDataUrlCache = LinkedHashMap<String, String>()

    private suspend fun resolvePluginIcons(
        context: PluginWebGuiContext,
        pageUrl: String,
        plugins: List<PluginSummary>,
    ): List<PluginSummary> {
        val iconUrls = plugins
            .mapNotNull { plugin -> plugin.iconUrl }
            .distinct()
        if (iconUrls.isEmpty()) return plugins

        // Keys carry the profile id, so the same icon URL on two profiles is cached separately.
        val cacheKeyPrefix = context.profileId
        val cachedIcons = pluginIconCacheMutex.withLock {
            iconUrls.mapNotNull { iconUrl ->
                pluginIconDataUrlCache[pluginIconCacheKey(cacheKeyPrefix, iconUrl)]?.let { iconUrl to it }
            }.toMap()
        }
        val uncachedIconUrls = iconUrls.filterNot(cachedIcons::containsKey)
        // The lock is not held while loading, so concurrent calls may fetch the same icon twice.
        val loadedIcons = loadPluginIcons(context, pageUrl, uncachedIconUrls)
        if (loadedIcons.isNotEmpty()) {
            pluginIconCacheMutex.withLock {
                loadedIcons.forEach { (iconUrl, dataUrl) ->
                    pluginIconDataUrlCache[pluginIconCacheKey(cacheKeyPrefix, iconUrl)] = dataUrl
                }
                // Keep the cache bounded by evicting the oldest inserted entries.
                while (pluginIconDataUrlCache.size > 32) {
                    // Overwriting a key keeps its old position, so eviction follows first
                    // insertion, not last use.
                    pluginIconDataUrlCache.remove(pluginIconDataUrlCache.keys.first())
                }
            }
        }

        val iconDataUrls = cachedIcons + loadedIcons
        // A plugin whose icon failed or was rejected gets a null iconUrl, not its original URL.
        return plugins.map { plugin ->
            plugin.copy(iconUrl = plugin.iconUrl?.let(iconDataUrls::get))
        }
    }

    private suspend fun loadPluginIcons(
        context: PluginWebGuiContext,
        pageUrl: String,
        iconUrls: List<String>,
    ): Map<String, String> {
        if (iconUrls.isEmpty()) return emptyMap()
        return coroutineScope {
            iconUrls
                .map { iconUrl -> async { iconUrl to loadPluginIconDataUrl(context, pageUrl, iconUrl) } }
                .awaitAll()
                .mapNotNull { (iconUrl, dataUrl) -> dataUrl?.let { iconUrl to it } }
                .toMap()
        }
    }

    internal suspend fun loadPluginIconDataUrl(
        context: PluginWebGuiContext,
        pageUrl: String,
        iconUrl: String,
    ): String? {
        // Icons from another origin are not fetched with the session cookie and CSRF token, and
        // end up with no icon.
        if (!pageUrl.hasSamePluginOrigin(iconUrl)) return null
        val bytes = try {
            unraidHttpClient.getBytes(
                url = iconUrl,
                sessionCookie = context.credential.sessionCookie,
                csrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        } catch (cancellation: CancellationException) {
            // Rethrown so cancelling the caller stops the load instead of being treated as a
            // missing icon.
            throw cancellation
        } catch (e: Throwable) {
            null
        }
        return bytes?.toPluginIconDataUrl()
    }
}
