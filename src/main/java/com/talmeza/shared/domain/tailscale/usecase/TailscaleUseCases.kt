/*
 * Gathers every Tailscale repository operation behind one injectable class, alongside the
 * single-action use case classes that wrap some of the same calls. Each method forwards its
 * arguments one-to-one to TailscaleRepository and returns the AppResult it gets back, with no
 * caching, retries or mapping. Load methods return data, and mutating methods return
 * TailscaleActionResult. The class holds only the repository, so it does not impose any call
 * order; a caller that wants fresh state reloads after an action.
 */
package com.talmeza.shared.domain.tailscale.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleFeature
import com.talmeza.shared.domain.tailscale.TailscaleInfo
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import com.talmeza.shared.domain.tailscale.TailscalePeer
import com.talmeza.shared.domain.tailscale.TailscalePeerFilter
import com.talmeza.shared.domain.tailscale.TailscalePendingNode
import com.talmeza.shared.domain.tailscale.TailscaleRepository
import com.talmeza.shared.domain.tailscale.TailscaleSettings

/**
 * Sharing one repository lets a screen use this single dependency in place of many use case
 * objects.
 */
class TailscaleUseCases(
    private val repository: TailscaleRepository,
) {
    suspend fun loadOverview(): AppResult<TailscaleOverview> = repository.loadOverview()

    suspend fun loadSettings(): AppResult<TailscaleSettings> = repository.loadSettings()

    suspend fun loadInfo(): AppResult<TailscaleInfo> = repository.loadInfo()

    /**
     * The filter is passed on as given; any filtering is done by the repository.
     */
    suspend fun loadPeers(filter: TailscalePeerFilter): AppResult<List<TailscalePeer>> = repository.loadPeers(filter)

    suspend fun ping(host: String): AppResult<String> = repository.ping(host)

    /**
     * The includeMullvad flag is forwarded as is, so the repository decides what it excludes.
     */
    suspend fun loadPendingNodes(includeMullvad: Boolean): AppResult<List<TailscalePendingNode>> = repository.loadPendingNodes(includeMullvad)

    /**
     * The keys list is forwarded whole, including when it is empty.
     */
    suspend fun signNodes(keys: List<String>): AppResult<TailscaleActionResult> = repository.signNodes(keys)

    /**
     * Takes a full TailscaleSettings, so callers should copy() a loaded instance to avoid
     * resetting the other fields to their defaults.
     */
    suspend fun updateSettings(settings: TailscaleSettings): AppResult<TailscaleActionResult> = repository.updateSettings(settings)

    suspend fun restart(): AppResult<TailscaleActionResult> = repository.restart()

    suspend fun erase(): AppResult<TailscaleActionResult> = repository.erase()

    suspend fun diagnosticsUrl(): AppResult<String> = repository.diagnosticsUrl()

    suspend fun setFeature(
        feature: TailscaleFeature,
        enabled: Boolean,
    ): AppResult<TailscaleActionResult> = repository.setFeature(feature, enabled)

    suspend fun setAutoUpdate(enabled: Boolean): AppResult<TailscaleActionResult> = repository.setAutoUpdate(enabled)

    suspend fun setAdvertiseExitNode(enabled: Boolean): AppResult<TailscaleActionResult> = repository.setAdvertiseExitNode(enabled)

    suspend fun setExitNode(node: String): AppResult<TailscaleActionResult> = repository.setExitNode(node)

    suspend fun addRoute(cidr: String): AppResult<TailscaleActionResult> = repository.addRoute(cidr)

    suspend fun removeRoute(cidr: String): AppResult<TailscaleActionResult> = repository.removeRoute(cidr)

    suspend fun setFunnelPort(port: Int?): AppResult<TailscaleActionResult> = repository.setFunnelPort(port)

    /**
     * A null port is forwarded as null, just as setFunnelPort does.
     */
    suspend fun setRelayPort(port: Int?): AppResult<TailscaleActionResult> = repository.setRelayPort(port)

    suspend fun reauthenticate(): AppResult<TailscaleActionResult> = repository.reauthenticate()

    suspend fun expireKey(): AppResult<TailscaleActionResult> = repository.expireKey()
}
