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

class VmConsoleWebGuiResolver(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val unraidHttpClient: UnraidHttpClient
) {
    /**
     * Cheap local checks run before any request. The first failing check decides the reported
     * reason.
     */
    suspend fun resolve(serverProfile: ServerProfile, domain: VmDomainSummary): VmConsoleWebGuiResult {
        if (!isBrowserConsoleAvailable(domain)) {
            return VmConsoleWebGuiResult.Failure(VmConsoleWebGuiFailureReason.ConsoleUnavailable)
        }
        val vmIdentifiers = webGuiConsoleIdentifiers(domain).takeIf { it.isNotEmpty() }
            ?: return VmConsoleWebGuiResult.Failure(
                VmConsoleWebGuiFailureReason.UnsupportedVm
            )
        val credential = when (val access = webGuiCredentialRepository.access(serverProfile.id)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            else -> return VmConsoleWebGuiResult.Failure(
                VmConsoleWebGuiFailureReason.SessionRequired
            )
        }
        // Only the first GraphQL base URL is tried. An empty list yields ConnectionUnavailable.
        val baseUrl = serverBaseUrlResolver.resolveGraphQlBaseUrls(serverProfile).firstOrNull()
            ?: return VmConsoleWebGuiResult.Failure(
                VmConsoleWebGuiFailureReason.ConnectionUnavailable
            )

        val machinesPage = try {
            unraidHttpClient.getText(
                url = "$baseUrl/plugins/dynamix.vm.manager/include/VMMachines.php",
                sessionCookie = credential.sessionCookie,
                csrfToken = credential.csrfToken,
                tlsPolicy = serverProfile.tlsPolicy
            )
        } catch (error: CancellationException) {
            // Must stay ahead of the Throwable catch. Otherwise coroutine cancellation would be
            // swallowed and reported as RequestFailed instead of propagating.
            throw error
        } catch (error: UnraidHttpStatusException) {
            // Only a status that makes the stored credential expire maps to SessionRequired, so
            // the caller can ask for a new login. Any other HTTP status is RequestFailed.
            return if (expireWebGuiCredentialIfUnauthorized(serverProfile.id, error.statusCode, webGuiCredentialRepository)) {
                VmConsoleWebGuiResult.Failure(VmConsoleWebGuiFailureReason.SessionRequired)
            } else {
                VmConsoleWebGuiResult.Failure(VmConsoleWebGuiFailureReason.RequestFailed)
            }
        } catch (error: Throwable) {
            return VmConsoleWebGuiResult.Failure(VmConsoleWebGuiFailureReason.RequestFailed)
        }
        // A page without a console link for these identifiers counts as ConsoleUnavailable, not as
        // a request failure.
        val rawUrl = parseVmConsoleUrl(machinesPage, vmIdentifiers)
            ?: return VmConsoleWebGuiResult.Failure(VmConsoleWebGuiFailureReason.ConsoleUnavailable)
        // The link is resolved against the same base URL the page was fetched from.
        return VmConsoleWebGuiResult.Success(
            consoleUrl = resolveAgainstBaseUrl(baseUrl, rawUrl),
            pageBaseUrl = baseUrl,
            sessionCookie = credential.sessionCookie,
            csrfToken = credential.csrfToken
        )
    }

    suspend fun credentialAcquisitionRequest(
        serverProfile: ServerProfile,
        vmId: String
    ): WebGuiCredentialAcquisitionRequest? {
        val command = vmConsoleCredentialCommand(
            serverId = serverProfile.id,
            vmId = vmId,
            failureReason = VmConsoleWebGuiFailureReason.SessionRequired
        ) ?: return null
        // A resolver exception and a blank URL both give null, the same as having no command.
        val baseUrl = runCatching {
            serverBaseUrlResolver.resolveAuthorizationBaseUrl(serverProfile)
        }.getOrNull()?.takeIf(String::isNotBlank) ?: return null
        return WebGuiCredentialAcquisitionRequest(
            serverId = serverProfile.id,
            serverName = serverProfile.name,
            baseUrl = baseUrl,
            action = command.action,
            allowSelfSigned = serverProfile.tlsPolicy.forTransportUrl(baseUrl) is TlsPolicy.AllowSelfSigned
        )
    }
}
