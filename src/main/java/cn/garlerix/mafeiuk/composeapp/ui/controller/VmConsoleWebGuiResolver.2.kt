package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction

import com.talmeza.shared.domain.vm.VmDomainSummary
import com.talmeza.shared.domain.vm.VmState

// Captures the five single-quoted arguments of an addVMContext(...) call, allowing escaped quotes.
private val vmContextRegex = Regex(
    """addVMContext\('((?:\\'|[^'])*)','((?:\\'|[^'])*)','((?:\\'|[^'])*)','((?:\\'|[^'])*)','((?:\\'|[^'])*)'"""
)

internal fun VmDomainSummary.isBrowserConsoleAvailable(): Boolean =
    state == VmState.RUNNING || state == VmState.IDLE || state == VmState.PAUSED

internal fun vmConsoleCredentialCommand(
    profileId: String,
    vmId: String,
    failure: VmConsoleWebGuiFailureReason,
): VmConsoleCredentialCommand? {
    // A credential command is built only for a missing session and non-blank ids; other failures
    // yield null.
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
    // Resumes only a console action started under the currently active profile.
    return activeProfileId != null &&
        action is PendingWebGuiAction.OpenVmConsole &&
        action.profileId == activeProfileId
}

/**
 * Collects every form the web GUI may use for this VM: the trimmed uuid, the trimmed id, and the
 * part of the id after its last colon, so "pool:vm1" also matches "vm1". Blank values are skipped.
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

internal fun parseVmConsoleUrl(
    payload: String,
    vmIdentifiers: Set<String>,
): String? {
    // Matches are scanned in page order; the first whose VM argument equals any identifier,
    // ignoring case, and whose URL is non-blank wins.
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
