/*
 * Works out how a chosen network mode shapes the container-create form, and trims a container
 * draft down to the settings that mode and the environment allow. networkBehavior matches the mode
 * against the environment's network options and falls back to built-in driver names for the
 * standard modes. It then treats any name outside the standard set as custom.
 * normalizedForEnvironment feeds that behavior into the draft: it blanks network fields the mode
 * hides, filters extra networks and CPU threads against the environment, and passes each Tailscale
 * and configuration entry through its own normalizer. Each function returns a copy.
 */
package com.talmeza.shared.domain.docker

private val STANDARD_NETWORKS = setOf(
    "bridge",
    "host",
    "container",
    "none",
)

/**
 * The match ignores case and the first matching option wins; no match gives null.
 */
fun DockerCreateEnvironment.networkOption(value: String): DockerNetworkOption? =
    networkOptions.firstOrNull { it.value.equals(value, ignoreCase = true) }

fun DockerCreateEnvironment.networkBehavior(value: String): DockerNetworkBehavior {
    val mode = value.trim().lowercase()
    val option = networkOption(mode)
    // An option's non-blank driver wins; otherwise only standard names get a driver, so an
    // unlisted custom name ends up with "".
    val driver = option?.driver
        ?.trim()
        ?.lowercase()
        .orEmpty()
        .ifBlank {
            // The "none" network is backed by Docker's "null" driver.
            when (mode) {
                "bridge" -> "bridge"
                "container" -> "container"
                "host" -> "host"
                "none" -> "null"
                else -> ""
            }
        }
    // A name outside the standard set counts as custom even with no matching option, e.g. "br0".
    val isCustom = option?.isCustom == true || mode !in STANDARD_NETWORKS

    return DockerNetworkBehavior(
        mode == "container",
        isCustom,
        mode == "bridge" || isCustom,
        mode != "host" &&
            mode != "container",
        when {
            // Examples: the bridge driver gives CONTAINER_AND_HOST, a custom macvlan gives
            // HOST_ONLY, and "none" gives HIDDEN; an unlisted custom name with driver "" also
            // gives HOST_ONLY.
            driver == "bridge" ->
                DockerPortFieldMode.CONTAINER_AND_HOST
            driver != "null" && mode != "none" ->
                DockerPortFieldMode.HOST_ONLY
            else -> DockerPortFieldMode.HIDDEN
        },
    )
}

fun DockerContainerDraft.normalizedForEnvironment(
    environment: DockerCreateEnvironment,
): DockerContainerDraft {
    val behavior = environment.networkBehavior(networkMode)
    // When this set is empty, extra networks are not checked against known names.
    val customNames = environment.networkOptions
        .filter { it.isCustom }
        .map { it.value }
        .toSet()
    // Drops blanks, names unknown to the environment, and the primary mode (ignoring case), then
    // removes duplicates in first-seen order.
    val requestedExtraNetworks = extraNetworks
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .filter { customNames.isEmpty() || it in customNames }
        .filterNot { it.equals(networkMode, ignoreCase = true) }
        .distinct()
    val selectedThreads = selectedCpuThreads
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .toSet()
    // With environment threads listed, the result follows their order: environment [0,1,2,3] and
    // selection ["3"," 1"] give ["1","3"].
    val normalizedThreads = if (environment.cpuThreads.isEmpty()) {
        selectedThreads.toList()
    } else {
        environment.cpuThreads.map { it.id }.filter { it in selectedThreads }
    }
    val normalizedTailscale = tailscale.normalizedForNetwork(behavior)

    // Fields the behavior hides become empty strings, and an unknown shell becomes "sh".
    return copy(
        extraNetworks = requestedExtraNetworks,
        fixedIp = fixedIp.takeIf { behavior.showsFixedIp }.orEmpty(),
        fixedMac = fixedMac.takeIf { behavior.showsFixedMac }.orEmpty(),
        containerNetwork = containerNetwork
            .takeIf { behavior.showsContainerNetwork }
            .orEmpty(),
        shell = shell.takeIf { it in DockerCreateOptions.shellModes } ?: "sh",
        selectedCpuThreads = normalizedThreads,
        configurations = configurations.map { it.normalizedForType() },
        tailscale = normalizedTailscale,
    )
}

fun DockerTailscaleSettings.normalizedForNetwork(
    behavior: DockerNetworkBehavior,
): DockerTailscaleSettings {
    // Disabling keeps the other Tailscale fields unchanged.
    if (!behavior.allowsTailscale) {
        return copy(enabled = false)
    }
    if (!enabled) {
        return this
    }

    val trimmedExitNode = exitNodeIp.trim()
    // Acting as an exit node only holds when no exit node IP is set.
    val normalizedIsExitNode = isExitNode && trimmedExitNode.isEmpty()
    // Userspace networking is forced on for an exit node and off when an exit node IP is used.
    val normalizedUserspace = when {
        normalizedIsExitNode -> true
        trimmedExitNode.isNotEmpty() -> false
        else -> userspaceNetworking
    }
    // LAN access needs an exit node IP and kernel networking.
    val normalizedAllowLan = allowLanAccess &&
        trimmedExitNode.isNotEmpty() &&
        !normalizedUserspace
    val normalizedExitNode = trimmedExitNode.takeIf {
        !normalizedIsExitNode && !normalizedUserspace
    }.orEmpty()

    return copy(
        isExitNode = normalizedIsExitNode,
        exitNodeIp = normalizedExitNode,
        allowLanAccess = normalizedAllowLan,
        userspaceNetworking = normalizedUserspace,
        serveMode = serveMode
            .lowercase()
            .takeIf { it in DockerCreateOptions.tailscaleServeModes }
            ?: "no",
    )
}

fun DockerContainerConfiguration.normalizedForType(): DockerContainerConfiguration {
    // Types other than PATH and PORT always end with an empty mode, because the check below
    // rejects every mode for them.
    val defaultMode = when (type) {
        DockerConfigurationType.PATH -> "rw"
        DockerConfigurationType.PORT -> "tcp"
        else -> ""
    }
    return copy(
        mode = mode.lowercase()
            .takeIf {
                when (type) {
                    DockerConfigurationType.PATH -> it in DockerCreateOptions.pathModes
                    DockerConfigurationType.PORT -> it in DockerCreateOptions.portModes
                    else -> false
                }
            } ?: defaultMode,
        rawType = type.wireValue.takeIf { type != DockerConfigurationType.UNKNOWN } ?: rawType,
        display = display.ifBlank { "always" },
    )
}
