/*
 * Turns a container draft into the ordered name/value pairs of a Docker create form, starting with
 * the CSRF token. Repeated keys such as confName[] stay as separate pairs, so each configuration
 * becomes one aligned row across the conf…[] arrays. Two private helpers format the MAC address
 * and pick default configuration names. A public check blanks out the stock question-mark icon
 * path.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.docker.DockerConfigurationType
import com.talmeza.shared.domain.docker.DockerContainerConfiguration
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.normalizedForType
import java.util.Locale

fun DockerContainerDraft.toDockerCreateFormFields(csrfToken: String): List<Pair<String, String>> {
    val fields = mutableListOf<Pair<String, String>>()
    fields += "csrf_token" to csrfToken
    // Edit fields are sent only when an edit context exists, and the source template name is
    // dropped when it is blank after trimming.
    editContext?.let {
        it.sourceTemplateName?.trim()?.takeIf(String::isNotEmpty)?.let { name ->
            fields += "sourceTemplate" to name
        }
        fields += "existingContainer" to it.existingContainerName
    }
    fields += "contName" to name.trim()
    fields += "contRepository" to repository.trim()
    fields += "contRegistry" to registryUrl.trim()
    fields += "contNetwork" to networkMode
    // One pair is added per extra network, in list order, so an empty list sends no key at all.
    extraNetworks.forEach { fields += "contExtraNetworks[]" to it }
    fields += "contMyIP" to fixedIp.trim()
    fields += "contMyMAC" to normalizeDockerMacAddress(fixedMac)
    // The container whose network is shared is sent only in container mode, matched
    // case-insensitively.
    if (networkMode.equals("container", ignoreCase = true)) {
        fields += "netCONT" to containerNetwork.trim()
    }
    // A blank shell falls back to sh.
    fields += "contShell" to shell.ifBlank { "sh" }
    // Privileged is sent as on when set and left out otherwise, unlike the true/false strings used
    // further down.
    if (privileged) fields += "contPrivileged" to "on"
    fields += "contSupport" to supportUrl
    fields += "contProject" to projectUrl
    fields += "contReadMe" to readMeUrl
    fields += "contOverview" to overview
    fields += "contCategory" to category
    fields += "contWebUI" to webUiUrl.trim()
    fields += "contTemplateURL" to templateUrl
    // The stock question-mark icon path is sent as an empty string.
    fields += "contIcon" to
        iconUrl.trim().takeUnless { it.isDockerManagerQuestionIconPlaceholder() }.orEmpty()
    fields += "contExtraParams" to extraParameters
    fields += "contMemory" to memoryLimit.trim()
    fields += "contPostArgs" to postArguments
    // Thread numbers are joined with commas: [0, 2] gives "0,2", and an empty selection gives an
    // empty string.
    fields += "contCPUset" to selectedCpuThreads.joinToString(",")
    fields += "contDonateText" to donateText
    fields += "contDonateLink" to donateLink
    fields += "contRequires" to requirements
    // Each type has its own counter, including named mappings, so a named port followed by an
    // unnamed port gives the second one index 2.
    val mappingCounts = mutableMapOf<DockerConfigurationType, Int>()
    configurations.map(DockerContainerConfiguration::normalizedForType).forEach { mapping ->
        val index = (mappingCounts[mapping.type] ?: 0) + 1
        mappingCounts[mapping.type] = index
        // In host network mode a port sends its value as the target, and a device with a blank
        // target also reuses its value.
        val target = if (
            mapping.type == DockerConfigurationType.PORT &&
            networkMode.equals("host", ignoreCase = true)
        ) {
            mapping.value
        } else if (
            mapping.type == DockerConfigurationType.DEVICE &&
            mapping.target.isBlank()
        ) {
            mapping.value
        } else {
            mapping.target
        }
        val name = mapping.name.ifBlank { defaultDockerConfigurationName(mapping.type, index) }
        // All ten conf…[] keys are added for every mapping, which keeps their positions aligned.
        fields += "confName[]" to name
        fields += "confTarget[]" to target
        fields += "confDefault[]" to mapping.defaultValue
        fields += "confMode[]" to mapping.mode
        fields += "confDescription[]" to mapping.description
        fields += "confType[]" to mapping.rawType
        fields += "confDisplay[]" to mapping.display
        fields += "confRequired[]" to mapping.required.toString()
        fields += "confMask[]" to mapping.masked.toString()
        fields += "confValue[]" to mapping.value
    }
    // Every Tailscale key except the state directory is sent only when Tailscale is enabled.
    if (tailscale.enabled) {
        fields += "contTailscale" to "on"
        fields += "TSisexitnode" to tailscale.isExitNode.toString()
        fields += "TShostname" to tailscale.hostname
        fields += "TSexitnodeip" to tailscale.exitNodeIp
        fields += "TSssh" to tailscale.sshEnabled.toString()
        fields += "TSuserspacenetworking" to tailscale.userspaceNetworking.toString()
        fields += "TSallowlanaccess" to tailscale.allowLanAccess.toString()
        fields += "TSserve" to tailscale.serveMode.ifBlank { "no" }
        if (!tailscale.serveMode.equals("no", ignoreCase = true)) {
            fields += "TSserveport" to tailscale.servePort
            fields += "TSservetarget" to tailscale.serveTarget
            fields += "TSservelocalpath" to tailscale.serveLocalPath
            fields += "TSserveprotocol" to tailscale.serveProtocol
            fields += "TSserveprotocolport" to tailscale.serveProtocolPort
            fields += "TSservepath" to tailscale.servePath
        }
        fields += "TSwebui" to tailscale.webUi
        fields += "TSroutes" to tailscale.advertiseRoutes
        fields += "TSacceptroutes" to tailscale.acceptRoutes.toString()
        fields += "TSdaemonparams" to tailscale.daemonParameters
        fields += "TSextraparams" to tailscale.extraParameters
        if (tailscale.installTroubleshootingPackages) {
            fields += "TStroubleshooting" to "on"
        }
    }
    // This key is sent whether or not Tailscale is enabled.
    fields += "TSstatedir" to tailscale.stateDirectory
    return fields
}

private fun defaultDockerConfigurationName(type: DockerConfigurationType, index: Int): String =
    "${type.wireValue} $index"

/**
 * Lowercases the value, turns dashes into colons, and inserts colons into a bare 12-character
 * form, so "AABBCCDDEEFF" becomes "aa:bb:cc:dd:ee:ff". Any other input comes back trimmed and
 * lowercased, with no further checks.
 */
private fun normalizeDockerMacAddress(value: String): String {
    val compact = value
        .trim()
        .replace('-', ':')
        .lowercase(Locale.ROOT)
    return if (':' !in compact && compact.length == 12) {
        compact.chunked(2).joinToString(":")
    } else {
        compact
    }
}

/**
 * True when the trimmed string, with any fragment and query removed and then any trailing slashes,
 * ends with the Docker manager question.png path, compared case-insensitively.
 */
fun String.isDockerManagerQuestionIconPlaceholder(): Boolean {
    val path = trim()
        .substringBefore('#')
        .substringBefore('?')
        .trimEnd('/')
    return path.endsWith(
        "/plugins/dynamix.docker.manager/images/question.png",
        ignoreCase = true,
    )
}
