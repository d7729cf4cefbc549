package com.talmeza.shared.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class PluginRepositoryImplIconsLoad(
    private val iconUrls: List<String>,
    private val repository: PluginRepositoryImpl,
    private val context: PluginWebGuiContext,
    private val pageUrl: String,
) : suspend (CoroutineScope) -> LinkedHashMap<String, String> {
    override suspend fun invoke(scope: CoroutineScope): LinkedHashMap<String, String> {
        // Keeps the order of the URL list, so icons come out in request order even though each
        // batch runs in parallel.
        val iconMap = linkedMapOf<String, String>()
        // Icons are fetched in parallel batches of four; icons without data are skipped.
        iconUrls.chunked(4).forEach { batch ->
            batch.map { iconUrl -> scope.async { iconUrl to repository.loadPluginIconDataUrl(context, pageUrl, iconUrl) } }
                .awaitAll()
                .forEach { (iconUrl, dataUrl) ->
                    dataUrl?.let { iconMap[iconUrl] = it }
                }
        }
        // Holds only icons that produced data, so the map can have fewer entries than the URL
        // list.
        return iconMap
    }
}
