/*
 * Finds the browser console URL for a VM by fetching the VM manager page with the server's stored
 * web GUI session and reading the addVMContext entries in it. resolve runs its checks in a fixed
 * order: VM state, identifiers, a Ready credential, a base URL, the fetch, then the parse. Each
 * failed check returns early with its own failure reason. A SessionRequired result is the one case
 * where credentialAcquisitionRequest can build a sign-in request, and shouldResumeVmConsole
 * decides whether a pending OpenVmConsole action belongs to the active profile.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionRequest
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.vm.VmDomainSummary
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.expireWebGuiCredentialIfUnauthorized
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl
import java.util.concurrent.CancellationException
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.vm.VmState

class VmConsoleWebGuiResolver(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val unraidHttpClient: UnraidHttpClient
) {
    suspend fun resolve(serverProfile: ServerProfile, domain: VmDomainSummary): VmConsoleWebGuiResult {
        if (!domain.isBrowserConsoleAvailable()) {
            return VmConsoleWebGuiResult.Failure(VmConsoleWebGuiFailureReason.ConsoleUnavailable)
        }
        // With no identifiers, no addVMContext entry could ever match, so the VM is reported as
        // unsupported instead of fetching the page.
        val vmIdentifiers = domain.webGuiConsoleIdentifiers().takeIf { it.isNotEmpty() }
            ?: return VmConsoleWebGuiResult.Failure(
                VmConsoleWebGuiFailureReason.UnsupportedVm
            )
        // Any access state other than Ready is reported as SessionRequired, which is the only
        // reason vmConsoleCredentialCommand turns into a command.
        val credential = when (val access = webGuiCredentialRepository.access(serverProfile.id)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            else -> return VmConsoleWebGuiResult.Failure(
                VmConsoleWebGuiFailureReason.SessionRequired
            )
        }
        // Only the first GraphQL base URL is tried; the other candidates are not used as
        // fallbacks.
        val baseUrl = serverBaseUrlResolver.resolveGraphQlBaseUrls(serverProfile).firstOrNull()
            ?: return VmConsoleWebGuiResult.Failure(
                VmConsoleWebGuiFailureReason.ConnectionUnavailable
            )

        val machinesPage = try {
            unraidHttpClient.getText(
                url = "$baseUrl/plugins/dynamix.vm.manager/include/VMMachines.php",
                sessionCookie = credential.sessionCookie,
                sessionCsrfToken = credential.csrfToken,
                tlsPolicy = serverProfile.tlsPolicy
            )
        } catch (error: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being caught by the
            // Throwable branch below and reported as RequestFailed.
            throw error
        } catch (error: UnraidHttpStatusException) {
            // When the helper reports that it expired the credential for this status code, the
            // caller is sent back through sign-in; any other HTTP status counts as a plain request
            // failure.
            return if (expireWebGuiCredentialIfUnauthorized(serverProfile.id, error.statusCode, webGuiCredentialRepository)) {
                VmConsoleWebGuiResult.Failure(VmConsoleWebGuiFailureReason.SessionRequired)
            } else {
                VmConsoleWebGuiResult.Failure(VmConsoleWebGuiFailureReason.RequestFailed)
            }
        } catch (error: Throwable) {
            return VmConsoleWebGuiResult.Failure(VmConsoleWebGuiFailureReason.RequestFailed)
        }
        // A page with no matching entry, or whose matching entries all have blank URLs, counts as
        // the console being unavailable.
        val rawUrl = parseVmConsoleUrl(machinesPage, vmIdentifiers)
            ?: return VmConsoleWebGuiResult.Failure(VmConsoleWebGuiFailureReason.ConsoleUnavailable)
        // cookieBaseUrl stays the server base URL even when the console URL is absolute and points
        // somewhere else.
        return VmConsoleWebGuiResult.Success(
            url = resolveAgainstBaseUrl(baseUrl, rawUrl),
            cookieBaseUrl = baseUrl,
            sessionCookie = credential.sessionCookie,
            csrfToken = credential.csrfToken
        )
    }

    /**
     * Returns null when the profile or VM id is blank, or when the authorization base URL throws
     * or comes back blank; runCatching turns a resolver exception into that null.
     */
    suspend fun credentialAcquisitionRequest(
        serverProfile: ServerProfile,
        vmId: String
    ): WebGuiCredentialAcquisitionRequest? {
        val command = vmConsoleCredentialCommand(
            profileId = serverProfile.id,
            vmId = vmId,
            failure = VmConsoleWebGuiFailureReason.SessionRequired
        ) ?: return null
        val baseUrl = runCatching {
            serverBaseUrlResolver.resolveAuthorizationBaseUrl(serverProfile)
        }.getOrNull()?.takeIf(String::isNotBlank) ?: return null
        return WebGuiCredentialAcquisitionRequest(
            profileId = serverProfile.id,
            serverName = serverProfile.name,
            origin = baseUrl,
            action = command.action,
            allowSelfSigned = serverProfile.tlsPolicy.forTransportUrl(baseUrl) is TlsPolicy.AllowSelfSigned
        )
    }
}

// Captures the five single-quoted arguments of an addVMContext(...) call, allowing escaped quotes.
private val vmContextRegex = Regex(
    """addVMContext\('((?:\\'|[^'])*)','((?:\\'|[^'])*)','((?:\\'|[^'])*)','((?:\\'|[^'])*)','((?:\\'|[^'])*)'"""
)

/**
 * Only the RUNNING, IDLE and PAUSED states allow a console; every other state gives
 * ConsoleUnavailable before any network call.
 */
internal fun VmDomainSummary.isBrowserConsoleAvailable(): Boolean =
    state == VmState.RUNNING || state == VmState.IDLE || state == VmState.PAUSED

internal fun vmConsoleCredentialCommand(
    profileId: String,
    vmId: String,
    failure: VmConsoleWebGuiFailureReason,
): VmConsoleCredentialCommand? {
    if (failure != VmConsoleWebGuiFailureReason.SessionRequired || profileId.isBlank() || vmId.isBlank()) {
        return null
    }
    return VmConsoleCredentialCommand(
        PendingWebGuiAction.OpenVmConsole(
            profileId = profileId,
            vmId = vmId,
        ),
    )
}

internal fun shouldResumeVmConsole(
    activeProfileId: String?,
    action: PendingWebGuiAction,
): Boolean {
    // A null active profile never resumes, even when the action is an OpenVmConsole.
    return activeProfileId != null &&
        action is PendingWebGuiAction.OpenVmConsole &&
        action.profileId == activeProfileId
}

/**
 * Collects the trimmed uuid, the trimmed id and the id's part after its last colon. For example,
 * id " srv:abc " adds "srv:abc" and "abc". An id with no colon adds no suffix, because
 * substringAfterLast returns the whole string, and an id ending in ":" adds none because the
 * suffix is blank.
 */
internal fun VmDomainSummary.webGuiConsoleIdentifiers(): Set<String> = buildSet {
    uuid?.trim()?.takeIf { it.isNotBlank() }?.let(::add)

    val trimmedId = id.trim().takeIf { it.isNotBlank() }
    if (trimmedId != null) {
        add(trimmedId)
        val suffix = trimmedId.substringAfterLast(':')
        if (suffix.isNotBlank() && suffix != trimmedId) {
            add(suffix)
        }
    }
}

/**
 * Entries are scanned in page order and identifiers are compared case-insensitively; the first
 * match with a non-blank URL wins, so a later duplicate can still supply a URL that an earlier
 * entry left blank.
 */
internal fun parseVmConsoleUrl(
    payload: String,
    vmIdentifiers: Set<String>,
): String? {
    vmContextRegex.findAll(payload).forEach { match ->
        // The second argument identifies the VM, the fifth holds the console URL.
        val vmUuid = decodeVmContextValue(match.groupValues[2])
        if (vmIdentifiers.any { identifier -> vmUuid.equals(identifier, ignoreCase = true) }) {
            val url = decodeVmContextValue(match.groupValues[5]).takeIf { it.isNotBlank() }
            if (url != null) {
                return url
            }
        }
    }
    return null
}

/**
 * Backslash escapes are undone before HTML entities, so an encoded "&amp;#39;" decodes only to
 * "&#39;" and not further.
 */
private fun decodeVmContextValue(value: String): String {
    return value.replace("\\'", "'")
        .replace("\\\"", "\"")
        .replace("\\\\", "\\")
        .decodeMinimalHtmlEntities()
}

private fun String.decodeMinimalHtmlEntities(): String {
    // "&amp;" is replaced first, so "&amp;lt;" ends up as "<" rather than "&lt;".
    return replace("&amp;", "&")
        .replace("&quot;", "\"")
        .replace("&#39;", "'")
        .replace("&apos;", "'")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
}

internal fun resolveAgainstBaseUrl(baseUrl: String, rawUrl: String): String {
    val trimmedUrl = rawUrl.trim()
    if (trimmedUrl.startsWith("http://") || trimmedUrl.startsWith("https://")) {
        return trimmedUrl
    }

    val normalizedBaseUrl = baseUrl.trimEnd('/')
    return if (trimmedUrl.startsWith("/")) {
        normalizedBaseUrl + trimmedUrl
    } else {
        "$normalizedBaseUrl/$trimmedUrl"
    }
}
