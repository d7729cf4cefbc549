/*
 * Declares the suspend operations that read and change Tailscale state, with each call wrapping
 * its outcome in an AppResult so callers branch on success or failure. Reads return domain models
 * such as overview, info, settings and peer lists, while most changes return a
 * TailscaleActionResult.
 */
package com.talmeza.shared.domain.tailscale

import com.talmeza.shared.common.model.AppResult

interface TailscaleRepository {
    suspend fun loadOverview(): AppResult<TailscaleOverview>
    suspend fun loadInfo(): AppResult<TailscaleInfo>
    /**
     * Takes the same Mullvad flag that TailscalePeerFilter carries, but as a bare Boolean.
     */
    suspend fun loadPendingNodes(includeMullvad: Boolean): AppResult<List<TailscalePendingNode>>
    suspend fun loadSettings(): AppResult<TailscaleSettings>
    suspend fun loadPeers(filter: TailscalePeerFilter): AppResult<List<TailscalePeer>>
    suspend fun setFeature(feature: TailscaleFeature, enabled: Boolean): AppResult<TailscaleActionResult>
    suspend fun reauthenticate(): AppResult<TailscaleActionResult>
    suspend fun restart(): AppResult<TailscaleActionResult>
    suspend fun expireKey(): AppResult<TailscaleActionResult>
    suspend fun erase(): AppResult<TailscaleActionResult>
    suspend fun signNodes(keys: List<String>): AppResult<TailscaleActionResult>

    // Settings
    suspend fun updateSettings(settings: TailscaleSettings): AppResult<TailscaleActionResult>
    /**
     * Both port setters take a nullable Int, so callers may pass null as well as a port number.
     */
    suspend fun setFunnelPort(port: Int?): AppResult<TailscaleActionResult>
    suspend fun setRelayPort(port: Int?): AppResult<TailscaleActionResult>

    suspend fun setAdvertiseExitNode(enabled: Boolean): AppResult<TailscaleActionResult>
    suspend fun setExitNode(node: String): AppResult<TailscaleActionResult>
    suspend fun addRoute(cidr: String): AppResult<TailscaleActionResult>
    suspend fun removeRoute(cidr: String): AppResult<TailscaleActionResult>
    /**
     * These two return a plain String payload rather than a TailscaleActionResult, unlike the
     * other change operations.
     */
    suspend fun diagnosticsUrl(): AppResult<String>
    suspend fun ping(host: String): AppResult<String>
    suspend fun setAutoUpdate(enabled: Boolean): AppResult<TailscaleActionResult>
}
