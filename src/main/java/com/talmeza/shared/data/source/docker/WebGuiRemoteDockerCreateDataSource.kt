/*
 * Implements the create and edit data source by fetching the Unraid WebGUI's Docker pages over
 * HTTP and handing the HTML to parser functions. Every GET reuses the credential's session cookie
 * and CSRF token plus the profile's TLS policy. Each response is checked for the login page before
 * parsing, which turns into DockerCreateSessionExpiredException. Editing takes two requests in a
 * fixed order: the container list yields the template path that the editor page then needs. Create
 * and update post form fields and forward the streamed reply to caller callbacks.
 */
package com.talmeza.shared.data.source.docker

import com.talmeza.shared.data.parser.isDockerCreateLoginPayload
import com.talmeza.shared.data.parser.parseDockerCreateEnvironment
import com.talmeza.shared.data.parser.parseDockerCreateTemplate
import com.talmeza.shared.data.parser.parseDockerEditContainerTemplate
import com.talmeza.shared.data.parser.parseDockerEditableContainerTemplates
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import io.ktor.http.URLBuilder
import kotlinx.serialization.json.Json

class WebGuiRemoteDockerCreateDataSource(
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : RemoteDockerCreateDataSource {
    override suspend fun loadEnvironment(
        baseUrl: String,
        serverProfile: ServerProfile,
        credential: WebGuiCredential,
    ): DockerCreateEnvironment {
        val html = unraidHttpClient.getCheckedText(
            url = addContainerUrl(baseUrl),
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            tlsPolicy = serverProfile.tlsPolicy,
        )
        // These flags only feed the diagnostic line below, and the contName check accepts both
        // quote styles of the form field's name attribute.
        val isLogin = isDockerCreateLoginPayload(html)
        val hasTemplateSelect = html.contains("TemplateSelect")
        val hasAllocations = html.contains("var Allocations=")
        val hasContainerForm = html.contains("name=\"contName\"") || html.contains("name='contName'")
        // bytes counts the UTF-8 encoded length, not the character count, so multibyte text
        // reports more than html.length.
        println(
            "[DockerCreate] stage=environment_response bytes=${html.encodeToByteArray().size} " +
                "login=$isLogin templateSelect=$hasTemplateSelect allocations=$hasAllocations containerForm=$hasContainerForm",
        )
        // The WebGUI answers with its login page once the session is no longer valid.
        if (isLogin) {
            throw DockerCreateSessionExpiredException()
        }
        return try {
            parseDockerCreateEnvironment(html, profileId = serverProfile.id, json = json)
        } catch (error: Throwable) {
            // Logs only the exception class name, falling back to Unknown when it has none, then
            // rethrows the same error unchanged.
            println("[DockerCreate] stage=environment_parse_failed error=${error::class.simpleName ?: "Unknown"}")
            throw error
        }
    }

    override suspend fun loadTemplate(
        baseUrl: String,
        serverProfile: ServerProfile,
        credential: WebGuiCredential,
        template: DockerTemplateReference,
    ): DockerContainerDraft {
        val html = unraidHttpClient.getCheckedText(
            url = URLBuilder(addContainerUrl(baseUrl)).apply {
                // The kind's enum name is lowercased and joined to the path with a colon, so a
                // kind named User with path a.xml sends xmlTemplate=user:a.xml, URL-encoded by
                // URLBuilder.
                parameters.append("xmlTemplate", "${template.kind.name.lowercase()}:${template.path}")
            }.buildString(),
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            tlsPolicy = serverProfile.tlsPolicy,
        )
        // Unlike loadEnvironment, this path logs nothing and lets parser errors propagate
        // directly.
        if (isDockerCreateLoginPayload(html)) {
            throw DockerCreateSessionExpiredException()
        }
        return parseDockerCreateTemplate(
            payload = html,
            profileId = serverProfile.id,
            template = template,
            json = json,
        )
    }

    override suspend fun loadExistingContainer(
        baseUrl: String,
        serverProfile: ServerProfile,
        credential: WebGuiCredential,
        containerId: String,
        containerName: String,
    ): DockerContainerDraft {
        val templatesPayload = unraidHttpClient.getCheckedText(
            url = dockerContainersUrl(baseUrl),
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            tlsPolicy = serverProfile.tlsPolicy,
        )
        if (isDockerCreateLoginPayload(templatesPayload)) {
            throw DockerCreateSessionExpiredException()
        }
        // The name match ignores case and takes the first hit if several templates share a name,
        // and no hit means the container cannot be edited here.
        val template = parseDockerEditableContainerTemplates(templatesPayload)
            .firstOrNull { it.containerName.equals(containerName, ignoreCase = true) }
            ?: throw DockerContainerNotEditableException()

        val html = unraidHttpClient.getCheckedText(
            url = URLBuilder(updateContainerUrl(baseUrl)).apply {
                // Uses the fixed edit prefix instead of a template kind, and this request depends
                // on templatePath from the list lookup, so it cannot run first.
                parameters.append("xmlTemplate", "edit:${template.templatePath}")
            }.buildString(),
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            tlsPolicy = serverProfile.tlsPolicy,
        )
        if (isDockerCreateLoginPayload(html)) {
            throw DockerCreateSessionExpiredException()
        }
        val draft = parseDockerEditContainerTemplate(
            payload = html,
            profileId = serverProfile.id,
            containerId = containerId,
            templatePath = template.templatePath,
            json = json,
        )
        // The editor must describe the same container that was requested.
        if (draft.editContext?.existingContainerName?.equals(containerName, ignoreCase = true) != true) {
            // Also thrown when editContext or its name is null, because the safe-call chain then
            // yields null, which is not true.
            throw DockerContainerNotEditableException()
        }
        return draft
    }

    @Throws(UnraidHttpStatusException::class)
    override suspend fun createContainer(
        baseUrl: String,
        serverProfile: ServerProfile,
        credential: WebGuiCredential,
        fields: List<Pair<String, String>>,
        onConnected: suspend () -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    ) {
        // The same URL serves as both the post target and the referer.
        val url = addContainerUrl(baseUrl)
        // Fields, session data and both callbacks are forwarded untouched, and no login-page check
        // happens here, unlike the load methods.
        unraidHttpClient.postFormStream(
            url = url,
            fields = fields,
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            referer = url,
            tlsPolicy = serverProfile.tlsPolicy,
            onConnected = onConnected,
            onChunk = onChunk,
        )
    }

    @Throws(UnraidHttpStatusException::class)
    override suspend fun updateContainer(
        baseUrl: String,
        serverProfile: ServerProfile,
        credential: WebGuiCredential,
        fields: List<Pair<String, String>>,
        onConnected: suspend () -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    ) {
        // Mirrors createContainer except for the UpdateContainer endpoint.
        val url = updateContainerUrl(baseUrl)
        unraidHttpClient.postFormStream(
            url = url,
            fields = fields,
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            referer = url,
            tlsPolicy = serverProfile.tlsPolicy,
            onConnected = onConnected,
            onChunk = onChunk,
        )
    }

    private fun addContainerUrl(baseUrl: String): String =
        "${baseUrl.trimEnd('/')}/Docker/AddContainer"

    private fun updateContainerUrl(baseUrl: String): String =
        "${baseUrl.trimEnd('/')}/Docker/UpdateContainer"

    // Returns the container list page that the editable-template parser reads in
    // loadExistingContainer.
    private fun dockerContainersUrl(baseUrl: String): String =
        "${baseUrl.trimEnd('/')}/plugins/dynamix.docker.manager/include/DockerContainers.php"
}
