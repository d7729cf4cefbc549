package cn.garlerix.mafeiuk.composeapp.ui.server

import com.talmeza.shared.domain.server.ServerConnectionAddress
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.connectionAddresses
import com.talmeza.shared.domain.server.usecase.AddressCheckStatus

import io.ktor.http.Url

/** An address can be removed only while another route retains a verified server identity. */
internal fun ServerProfile.canRemoveAddress(address: ServerConnectionAddress): Boolean =
    connectionAddresses().any { it.baseUrl != address.baseUrl && it.verified }

/** A profile named after one of its own addresses is shown by the authority of the current address. */
internal fun ServerProfile.connectionDisplayName(currentAddress: String?): String {
    // With no current address there is nothing to rename by, so the stored name is kept.
    val generatedName = currentAddress ?: return name
    // A name counts as generated if it equals any address's full URL, display authority or bare
    // host.
    val addressNames = connectionAddresses().flatMap { entry ->
        listOf(
            entry.baseUrl,
            connectionDisplayAuthority(entry.baseUrl),
            runCatching { Url(entry.baseUrl).host }.getOrDefault(entry.baseUrl),
        )
    }
    return if (name in addressNames) connectionDisplayAuthority(generatedName) else name
}

internal fun connectionDisplayAuthority(value: String): String = runCatching {
    val url = Url(value)
    val host = if (':' in url.host && !url.host.startsWith('[')) "[${url.host}]" else url.host
    host + if (url.port != url.protocol.defaultPort) ":${url.port}" else ""
}.getOrDefault(value)

/** The replacement key stays visible once typed or while the check asks for authorization. */
internal fun shouldShowReplacementKey(status: AddressCheckStatus?, key: String): Boolean =
    key.isNotBlank() || status == AddressCheckStatus.AUTHORIZATION_REQUIRED || status == AddressCheckStatus.ACCOUNT_MISMATCH

/** One profile per node: the active one if present there, else the first. */
internal fun serverConnectionLibraryProfiles(
    profiles: List<ServerProfile>,
    activeId: String?,
): List<ServerProfile> = profiles.groupBy { it.nodeId }.values.map { accounts ->
    accounts.firstOrNull { it.id == activeId } ?: accounts.first()
}

internal fun resolveServerAccountScope(
    profiles: List<ServerProfile>,
    activeId: String?,
    managedNodeId: String?,
): ServerAccountScope {
    // A managed node restricts everything to that node; without one all profiles are in scope.
    val scopedProfiles = profiles.filter { managedNodeId == null || it.nodeId == managedNodeId }
    val active = scopedProfiles.firstOrNull { it.id == activeId }
    val sameServer = scopedProfiles.filter {
        // When managing a node every other account there is same-server even with no active
        // profile; otherwise it needs an active profile on the same node.
        if (managedNodeId != null) it.id != active?.id else active != null && it.nodeId == active.nodeId && it.id != active.id
    }
    // Other servers are listed only outside node management, and include everything when no
    // profile is active.
    val otherServers = scopedProfiles.filter {
        managedNodeId == null && (active == null || it.nodeId != active.nodeId)
    }
    return ServerAccountScope(
        profiles = scopedProfiles,
        active = active,
        sameServer = sameServer,
        otherServers = otherServers,
        addAccountTarget = if (managedNodeId != null) scopedProfiles.firstOrNull() else active,
    )
}
