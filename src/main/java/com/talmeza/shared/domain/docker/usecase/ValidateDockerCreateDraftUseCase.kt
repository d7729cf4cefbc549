/*
 * Validates a container-creation draft against the current host environment and collects every
 * finding into one result, including passed checks as well as errors. The public invoke runs the
 * section checks in a fixed order, each appending to the same list, so the order of items in the
 * result follows that order. The name, repository, path and port checks always add exactly one
 * item each, either an error or a PASSED item. The other checks add items only when they find a
 * problem. The environment supplies existing allocations, network options and per-network
 * behaviour, which decide which fields are checked at all.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.domain.docker.DockerConfigurationType
import com.talmeza.shared.domain.docker.DockerContainerConfiguration
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerCreateOptions
import com.talmeza.shared.domain.docker.DockerCreateValidationCode
import com.talmeza.shared.domain.docker.DockerCreateValidationItem
import com.talmeza.shared.domain.docker.DockerCreateValidationLevel
import com.talmeza.shared.domain.docker.DockerCreateValidationResult
import com.talmeza.shared.domain.docker.DockerPortFieldMode
import com.talmeza.shared.domain.docker.networkBehavior
import com.talmeza.shared.domain.docker.networkOption

class ValidateDockerCreateDraftUseCase {
    /**
     * Builds the item list through extension calls on the buildList receiver, so each validator
     * appends directly and nothing is returned from them. Port checks run inside
     * validateConfigurations, after the other configuration checks, so port items follow
     * configuration items.
     */
    operator fun invoke(
        draft: DockerContainerDraft,
        environment: DockerCreateEnvironment,
    ): DockerCreateValidationResult {
        val items = buildList {
            validateName(draft, environment)
            validateRepository(draft)
            validateMemoryLimit(draft)
            validateNetwork(draft, environment)
            validateConfigurations(draft, environment)
            validateTailscale(draft, environment)
        }
        return DockerCreateValidationResult(items)
    }

    /**
     * Adds exactly one item for the name. The when branches are ordered so that only the first
     * failing rule is reported: an empty name gives NAME_REQUIRED, a pattern mismatch gives
     * NAME_INVALID, a clash gives NAME_ALREADY_EXISTS, and otherwise NAME_AVAILABLE.
     */
    private fun MutableList<DockerCreateValidationItem>.validateName(
        draft: DockerContainerDraft,
        environment: DockerCreateEnvironment,
    ) {
        // All later name checks and the reported parameter use the trimmed value, so surrounding
        // spaces never cause a mismatch or a clash.
        val name = draft.name.trim()
        add(
            when {
                name.isEmpty() -> DockerCreateValidationItem(
                    DockerCreateValidationCode.NAME_REQUIRED,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_NAME,
                )

                !name.matches(CONTAINER_NAME_REGEX) -> DockerCreateValidationItem(
                    DockerCreateValidationCode.NAME_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_NAME,
                    parameter = name,
                )

                // A clash is looked for both in existing allocations and in the container names
                // offered for container networking, ignoring case. Names for which
                // draft.isExistingContainer is true are skipped, so a draft can keep the name of
                // that container without being flagged.
                environment.allocations.any {
                    it.containerName.equals(name, ignoreCase = true) &&
                        !draft.isExistingContainer(it.containerName)
                } || environment.containerNetworkOptions.any {
                    it.equals(name, ignoreCase = true) && !draft.isExistingContainer(it)
                } -> DockerCreateValidationItem(
                    DockerCreateValidationCode.NAME_ALREADY_EXISTS,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_NAME,
                    parameter = name,
                )

                else -> DockerCreateValidationItem(
                    DockerCreateValidationCode.NAME_AVAILABLE,
                    DockerCreateValidationLevel.PASSED,
                    field = FIELD_NAME,
                    parameter = name,
                )
            },
        )
    }

    /**
     * Only checks that the trimmed repository is non-empty; any non-empty value is reported as
     * IMAGE_VALID with the trimmed text as its parameter.
     */
    private fun MutableList<DockerCreateValidationItem>.validateRepository(draft: DockerContainerDraft) {
        val repository = draft.repository.trim()
        add(
            if (repository.isEmpty()) {
                DockerCreateValidationItem(
                    DockerCreateValidationCode.IMAGE_REQUIRED,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_REPOSITORY,
                )
            } else {
                DockerCreateValidationItem(
                    DockerCreateValidationCode.IMAGE_VALID,
                    DockerCreateValidationLevel.PASSED,
                    field = FIELD_REPOSITORY,
                    parameter = repository,
                )
            },
        )
    }

    /**
     * Runs several independent configuration checks, so one call can add several errors.
     * Required-value and display-mode errors are reported once per offending entry, while path and
     * device problems report only the first offender found.
     */
    private fun MutableList<DockerCreateValidationItem>.validateConfigurations(
        draft: DockerContainerDraft,
        environment: DockerCreateEnvironment,
    ) {
        // A required entry with a blank value is an error even if it has a default value; the
        // default is not considered here.
        draft.configurations.filter { it.required && it.value.isBlank() }.forEach { configuration ->
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.REQUIRED_VALUE_MISSING,
                    DockerCreateValidationLevel.ERROR,
                    field = configuration.id,
                    parameter = configuration.name,
                ),
            )
        }

        draft.configurations.filter { it.display !in DockerCreateOptions.displayModes }.forEach { configuration ->
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.CONFIGURATION_DISPLAY_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = configuration.id,
                    parameter = configuration.display,
                ),
            )
        }

        // Paths with no content at all are left out, so an untouched optional path entry never
        // fails. Both the container target and the host value must be absolute.
        val paths = draft.configurations.filter { it.type == DockerConfigurationType.PATH }
        val configuredPaths = paths.filter { it.hasConfigurationContent() }
        val invalidPath = configuredPaths.firstOrNull { !it.target.isAbsoluteDockerPath() || !it.value.isAbsoluteDockerPath() }
        val invalidPathMode = configuredPaths.firstOrNull { it.mode.lowercase() !in DockerCreateOptions.pathModes }
        when {
            invalidPath != null -> add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.PATH_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = invalidPath.id,
                    parameter = invalidPath.name,
                ),
            )

            invalidPathMode != null -> add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.PATH_MODE_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = invalidPathMode.id,
                    parameter = invalidPathMode.mode,
                ),
            )

            else -> add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.PATHS_VALID,
                    DockerCreateValidationLevel.PASSED,
                    parameter = configuredPaths.firstOrNull()?.value.orEmpty(),
                ),
            )
        }

        // Device entries must have a value under /dev. The target may be blank, but when it is
        // given it must also be a /dev path. Only the first bad device is reported.
        draft.configurations
            .filter { it.type == DockerConfigurationType.DEVICE && it.hasConfigurationContent() }
            .firstOrNull { !it.value.isDockerDevicePath() || (it.target.isNotBlank() && !it.target.isDockerDevicePath()) }
            ?.let { invalidDevice ->
                add(
                    DockerCreateValidationItem(
                        DockerCreateValidationCode.DEVICE_INVALID,
                        DockerCreateValidationLevel.ERROR,
                        field = invalidDevice.id,
                        parameter = invalidDevice.name,
                    ),
                )
            }

        // Variables and labels that carry any content need a non-blank target, which serves as
        // their name. Each such entry gets its own error.
        draft.configurations
            .filter { it.type in setOf(DockerConfigurationType.VARIABLE, DockerConfigurationType.LABEL) && it.hasConfigurationContent() && it.target.isBlank() }
            .forEach { invalidName ->
                add(
                    DockerCreateValidationItem(
                        DockerCreateValidationCode.CONFIGURATION_TARGET_REQUIRED,
                        DockerCreateValidationLevel.ERROR,
                        field = invalidName.id,
                        parameter = invalidName.name,
                    ),
                )
            }

        validatePorts(draft, environment)
    }

    /**
     * Adds exactly one port item and stops at the first class of problem found, checking in this
     * order: mode, container target, host value, duplicates, then use by other containers. When
     * the network behaviour hides port fields, or no port entry has content, ports pass without
     * any further check.
     */
    private fun MutableList<DockerCreateValidationItem>.validatePorts(
        draft: DockerContainerDraft,
        environment: DockerCreateEnvironment,
    ) {
        val behavior = environment.networkBehavior(draft.networkMode)
        val ports = draft.configurations.filter {
            it.type == DockerConfigurationType.PORT && it.hasConfigurationContent()
        }
        if (behavior.portFieldMode == DockerPortFieldMode.HIDDEN || ports.isEmpty()) {
            add(DockerCreateValidationItem(DockerCreateValidationCode.PORTS_AVAILABLE, DockerCreateValidationLevel.PASSED))
            return
        }
        // The mode is lowercased before the lookup and is later used as the protocol, so an entry
        // with mode "TCP" counts as protocol "tcp" in the duplicate and in-use checks.
        ports.firstOrNull { it.mode.lowercase() !in DockerCreateOptions.portModes }?.let { invalidMode ->
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.PORT_MODE_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = invalidMode.id,
                    parameter = invalidMode.mode,
                ),
            )
            return
        }
        // Container-side targets are checked only when the network shows both container and host
        // fields. In other modes the target is ignored.
        if (behavior.portFieldMode == DockerPortFieldMode.CONTAINER_AND_HOST) {
            ports.firstOrNull { it.target.parseDockerPort() == null }?.let { invalidTarget ->
                add(
                    DockerCreateValidationItem(
                        DockerCreateValidationCode.PORT_TARGET_INVALID,
                        DockerCreateValidationLevel.ERROR,
                        field = invalidTarget.id,
                        parameter = invalidTarget.target,
                    ),
                )
                return
            }
        }
        // Each entry's value is parsed as the host port. A value outside 1..65535 or a value that
        // is not a number becomes null and stops validation with PORT_INVALID.
        val parsedPorts = ports.map { DockerDraftPort(it, it.value.parseDockerPort(), it.mode.lowercase()) }
        val invalidPort = parsedPorts.firstOrNull { it.hostPort == null }
        if (invalidPort != null) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.PORT_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = invalidPort.configuration.id,
                    parameter = invalidPort.configuration.value,
                ),
            )
            return
        }
        // Duplicates are counted per host port and protocol pair, so 8080/tcp and 8080/udp may
        // coexist. Two entries with value 8080 and mode tcp give the key (8080, "tcp"), reported
        // as "8080/tcp".
        val duplicate = parsedPorts
            .groupingBy { it.hostPort to it.protocol }
            .eachCount()
            .filter { it.value > 1 }
            .keys
            .firstOrNull()
        if (duplicate != null) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.PORT_DUPLICATED,
                    DockerCreateValidationLevel.ERROR,
                    parameter = "${duplicate.first}/${duplicate.second}",
                ),
            )
            return
        }
        val networkOption = environment.networkOption(draft.networkMode)
        // Host ports can only collide with other containers on host or bridge networks.
        val checksHostNetworks = draft.networkMode.equals("host", ignoreCase = true) ||
            networkOption?.driver.equals("bridge", ignoreCase = true) ||
            draft.networkMode.equals("bridge", ignoreCase = true)
        // An allocation blocks a port when one of its bindings has the same port and either a
        // blank protocol, which matches any protocol, or the same protocol ignoring case.
        // Allocations without bindings fall back to their plain port list, and the draft's own
        // existing container is never counted. On other networks no occupancy check runs.
        val occupied = if (checksHostNetworks) {
            parsedPorts.firstOrNull { port ->
                environment.allocations.any { allocation ->
                    !draft.isExistingContainer(allocation.containerName) && (
                        allocation.bindings.any { binding ->
                            binding.port == port.hostPort &&
                                (binding.protocol.isBlank() || binding.protocol.equals(port.protocol, ignoreCase = true))
                        } || (allocation.bindings.isEmpty() && allocation.ports.contains(port.hostPort))
                    )
                }
            }
        } else {
            null
        }
        // The passed item lists all host ports joined with commas; by this point every host port
        // has parsed, so mapNotNull drops nothing.
        add(
            occupied?.let { port ->
                DockerCreateValidationItem(
                    DockerCreateValidationCode.PORT_IN_USE,
                    DockerCreateValidationLevel.ERROR,
                    field = port.configuration.id,
                    parameter = port.hostPort.toString(),
                )
            } ?: DockerCreateValidationItem(
                DockerCreateValidationCode.PORTS_AVAILABLE,
                DockerCreateValidationLevel.PASSED,
                parameter = parsedPorts.mapNotNull { it.hostPort }.joinToString(),
            ),
        )
    }

    /**
     * An empty or blank memory limit means no limit and adds nothing. Only a trimmed, non-empty
     * value that fails the pattern is reported.
     */
    private fun MutableList<DockerCreateValidationItem>.validateMemoryLimit(draft: DockerContainerDraft) {
        val value = draft.memoryLimit.trim()
        if (value.isNotEmpty() && !value.matches(MEMORY_LIMIT_REGEX)) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.MEMORY_LIMIT_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_MEMORY,
                    parameter = value,
                ),
            )
        }
    }

    /**
     * Checks the network mode, the container network, the fixed addresses and the extra networks
     * independently, so several network errors can be added in one run.
     */
    private fun MutableList<DockerCreateValidationItem>.validateNetwork(
        draft: DockerContainerDraft,
        environment: DockerCreateEnvironment,
    ) {
        val networkOption = environment.networkOption(draft.networkMode)
        // When the environment lists no network options at all, the standard modes are still
        // accepted, so a draft is not rejected just because the network list is empty. Once
        // options exist, the mode must resolve through networkOption.
        val standardNetworkFallback = environment.networkOptions.isEmpty() &&
            draft.networkMode.lowercase() in STANDARD_NETWORK_MODES
        if (networkOption == null && !standardNetworkFallback) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.NETWORK_MODE_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_NETWORK,
                    parameter = draft.networkMode,
                ),
            )
        }
        val behavior = environment.networkBehavior(draft.networkMode)
        // In container mode a blank target network is reported first. Membership in the offered
        // list is checked only when that list is non-empty, and the comparison is exact, not
        // case-insensitive.
        if (draft.networkMode.equals("container", ignoreCase = true) && draft.containerNetwork.isBlank()) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.CONTAINER_NETWORK_REQUIRED,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_NETWORK,
                ),
            )
        } else if (
            draft.networkMode.equals("container", ignoreCase = true) &&
            environment.containerNetworkOptions.isNotEmpty() &&
            draft.containerNetwork !in environment.containerNetworkOptions
        ) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.CONTAINER_NETWORK_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_NETWORK,
                    parameter = draft.containerNetwork,
                ),
            )
        }

        // The fixed IP and MAC are checked only when the network behaviour shows those fields, so
        // a value left over from another mode is ignored. Blank values are allowed, and the
        // reported parameter is the untrimmed input.
        if (behavior.showsFixedIp && draft.fixedIp.isNotBlank() && !draft.fixedIp.trim().isValidIpAddress()) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.FIXED_IP_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_FIXED_IP,
                    parameter = draft.fixedIp,
                ),
            )
        }
        if (behavior.showsFixedMac && draft.fixedMac.isNotBlank() && !draft.fixedMac.trim().matches(MAC_ADDRESS_REGEX)) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.FIXED_MAC_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_FIXED_MAC,
                    parameter = draft.fixedMac,
                ),
            )
        }
        // Only networks marked custom may be extra networks. If the environment has no custom
        // networks, any name other than the primary mode passes.
        val customNetworkNames = environment.networkOptions.filter { it.isCustom }.map { it.value }.toSet()
        // Duplicates are found by exact string count, so "Net" and "net" are not treated as
        // duplicates here. Only the first duplicated name is reported.
        draft.extraNetworks.groupingBy { it }.eachCount().filter { it.value > 1 }.keys.firstOrNull()?.let {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.EXTRA_NETWORK_DUPLICATED,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_EXTRA_NETWORKS,
                    parameter = it,
                ),
            )
        }
        // An extra network equal to the primary mode, ignoring case, is invalid, as is a name
        // outside the custom set. This check is separate from the duplicate check, so one name can
        // trigger both errors.
        draft.extraNetworks.firstOrNull { network ->
            network.equals(draft.networkMode, ignoreCase = true) ||
                (customNetworkNames.isNotEmpty() && network !in customNetworkNames)
        }?.let { invalidNetwork ->
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.EXTRA_NETWORK_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_EXTRA_NETWORKS,
                    parameter = invalidNetwork,
                ),
            )
        }
    }

    /**
     * Adds nothing when Tailscale is disabled. When the network mode does not allow Tailscale, it
     * reports only that and skips every other Tailscale check.
     */
    private fun MutableList<DockerCreateValidationItem>.validateTailscale(
        draft: DockerContainerDraft,
        environment: DockerCreateEnvironment,
    ) {
        val tailscale = draft.tailscale
        if (!tailscale.enabled) return
        val behavior = environment.networkBehavior(draft.networkMode)
        if (!behavior.allowsTailscale) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.TAILSCALE_NETWORK_UNSUPPORTED,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_TAILSCALE,
                    parameter = draft.networkMode,
                ),
            )
            return
        }
        if (tailscale.hostname.isNotBlank() && !tailscale.hostname.trim().matches(TAILSCALE_HOSTNAME_REGEX)) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.TAILSCALE_HOSTNAME_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_TAILSCALE_HOSTNAME,
                    parameter = tailscale.hostname,
                ),
            )
        }
        // Any one of these combinations is a single conflict error: an exit node that also uses an
        // exit node IP, an exit node without userspace networking, an exit node IP together with
        // userspace networking, or LAN access without an exit node IP or with userspace
        // networking. For example, allowLanAccess true with a blank exitNodeIp gives a conflict.
        if (
            (tailscale.isExitNode && tailscale.exitNodeIp.isNotBlank()) ||
            (tailscale.isExitNode && !tailscale.userspaceNetworking) ||
            (tailscale.exitNodeIp.isNotBlank() && tailscale.userspaceNetworking) ||
            (tailscale.allowLanAccess && (tailscale.exitNodeIp.isBlank() || tailscale.userspaceNetworking))
        ) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.TAILSCALE_EXIT_NODE_CONFLICT,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_TAILSCALE_EXIT_NODE,
                ),
            )
        }
        if (tailscale.exitNodeIp.isNotBlank() && !tailscale.exitNodeIp.trim().isValidHostOrIp()) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.TAILSCALE_EXIT_NODE_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_TAILSCALE_EXIT_NODE,
                    parameter = tailscale.exitNodeIp,
                ),
            )
        }
        if (tailscale.serveMode.lowercase() !in DockerCreateOptions.tailscaleServeModes) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.TAILSCALE_SERVE_MODE_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_TAILSCALE_SERVE,
                    parameter = tailscale.serveMode,
                ),
            )
        }
        // Serve ports are checked only when a serve mode is set, and blank ports are allowed. The
        // first port that does not parse is reported, servePort before serveProtocolPort.
        val servePortsAreInvalid = !tailscale.serveMode.equals("", ignoreCase = true) &&
            listOf(tailscale.servePort, tailscale.serveProtocolPort)
                .any { it.isNotBlank() && it.parseTailscalePort() == null }
        if (servePortsAreInvalid) {
            add(
                DockerCreateValidationItem(
                    DockerCreateValidationCode.TAILSCALE_PORT_INVALID,
                    DockerCreateValidationLevel.ERROR,
                    field = FIELD_TAILSCALE_SERVE,
                    parameter = listOf(tailscale.servePort, tailscale.serveProtocolPort)
                        .firstOrNull { it.isNotBlank() && it.parseTailscalePort() == null }
                        .orEmpty(),
                ),
            )
        }
        // Routes are a comma-separated list. Empty segments from stray commas are dropped, and
        // only the first entry that is not a valid CIDR is reported.
        tailscale.advertiseRoutes.split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .firstOrNull { !it.isValidCidr() }
            ?.let { invalidRoute ->
                add(
                    DockerCreateValidationItem(
                        DockerCreateValidationCode.TAILSCALE_ROUTE_INVALID,
                        DockerCreateValidationLevel.ERROR,
                        field = FIELD_TAILSCALE_ROUTES,
                        parameter = invalidRoute,
                    ),
                )
            }
    }

    /**
     * Treats an entry as configured when it is required or has a non-blank target, value or
     * default. Filters above use this, so empty optional rows skip format checks.
     */
    private fun DockerContainerConfiguration.hasConfigurationContent(): Boolean {
        return required ||
            target.isNotBlank() ||
            value.isNotBlank() ||
            defaultValue.isNotBlank()
    }

    /**
     * Accepts a trimmed string that begins with a slash and contains no NUL character; nothing
     * else about the path is checked.
     */
    private fun String.isAbsoluteDockerPath(): Boolean {
        val normalized = trim()
        return normalized.startsWith('/') && '\u0000' !in normalized
    }

    /**
     * Requires "/dev" itself or a path under "/dev/", so "/devices" is rejected.
     */
    private fun String.isDockerDevicePath(): Boolean {
        val normalized = trim()
        return normalized == "/dev" || normalized.startsWith("/dev/")
    }

    /**
     * Returns null for non-numeric input and for values outside 1..65535, so "0" and "70000" both
     * fail, and " 80 " parses to 80.
     */
    private fun String.parseDockerPort(): Int? {
        val port = trim().toIntOrNull() ?: return null
        return port.takeIf { it in 1..65535 }
    }

    /**
     * Like parseDockerPort but first strips one leading "=", so "=443" parses to 443.
     */
    private fun String.parseTailscalePort(): Int? {
        val port = trim().removePrefix("=").toIntOrNull() ?: return null
        return port.takeIf { it in 1..65535 }
    }

    private fun String.isValidHostOrIp(): Boolean {
        return isValidIpAddress() || matches(HOSTNAME_REGEX)
    }

    private fun String.isValidIpAddress(): Boolean = isValidIpv4() || isValidIpv6()

    /**
     * Requires exactly four parts, each one to three digits with a value below 256.
     */
    private fun String.isValidIpv4(): Boolean {
        val parts = split(*charArrayOf())
        return parts.size == 4 && parts.all { part ->
            part.isNotEmpty() && part.length <= 3 && part.all(Char::isDigit) && part.toInt() < 256
        }
    }

    /**
     * Applies a structural check: two to seven colons, at most one "::", eight groups without
     * compression and fewer than eight with it. Each group must be one to four hex digits.
     */
    private fun String.isValidIpv6(): Boolean {
        if (!contains(':')) return false
        val colonCount = count { it == ':' }
        if (colonCount < 2 || colonCount > 7 || countSubstring("::") > 1) return false
        val hasCompression = contains("::")
        val parts = split(*charArrayOf()).filter { it.isNotEmpty() }
        if (!hasCompression && parts.size != 8) return false
        if (hasCompression && parts.size >= 8) return false
        return parts.all { part -> part.length in 1..4 && part.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' } }
    }

    private fun String.isValidCidr(): Boolean {
        val separator = lastIndexOf('/')
        if (separator <= 0 || separator == lastIndex) return false
        val address = substring(0, separator)
        val prefix = substring(separator + 1).toIntOrNull() ?: return false
        return when {
            address.isValidIpv4() -> prefix in 0..32
            address.isValidIpv6() -> prefix in 0..128
            else -> false
        }
    }

    /**
     * Counts matches that do not overlap, because each search resumes after the previous match.
     * For ":::" the match at 0 is counted, the search resumes at 2 and finds nothing, so the count
     * is 1.
     */
    private fun String.countSubstring(value: String): Int {
        if (value.isEmpty()) return 0
        var count = 0
        var index = indexOf(value)
        while (index >= 0) {
            count += 1
            index = indexOf(value, index + value.length)
        }
        return count
    }

    /**
     * Pairs a port entry with its parsed host port, which is null when unparseable, and its
     * lowercased mode, which serves as the protocol in duplicate and occupancy checks.
     */
    internal data class DockerDraftPort(
        val configuration: DockerContainerConfiguration,
        val hostPort: Int?,
        val protocol: String,
    )

    private companion object {
        /**
         * Lowercase mode names accepted by validateNetwork when the environment lists no network
         * options.
         */
        val STANDARD_NETWORK_MODES = setOf("bridge", "host", "container", "none")

        /**
         * Field keys attached to items so each finding can be matched to an input. Configuration
         * findings use the entry's own id instead.
         */
        const val FIELD_NAME = "name"
        const val FIELD_REPOSITORY = "repository"
        const val FIELD_MEMORY = "memory"
        const val FIELD_NETWORK = "network"
        const val FIELD_FIXED_IP = "fixed-ip"
        const val FIELD_FIXED_MAC = "fixed-mac"
        const val FIELD_EXTRA_NETWORKS = "extra-networks"
        const val FIELD_TAILSCALE = "tailscale"
        const val FIELD_TAILSCALE_HOSTNAME = "tailscale-hostname"
        const val FIELD_TAILSCALE_EXIT_NODE = "tailscale-exit-node"
        const val FIELD_TAILSCALE_SERVE = "tailscale-serve"
        const val FIELD_TAILSCALE_ROUTES = "tailscale-routes"

        /**
         * Each pattern is applied only to trimmed, non-empty input: names, memory limits, MAC
         * addresses, Tailscale hostnames and exit-node host names.
         */
        val CONTAINER_NAME_REGEX = Regex("")
        val MEMORY_LIMIT_REGEX = Regex("")
        val MAC_ADDRESS_REGEX = Regex("")
        val TAILSCALE_HOSTNAME_REGEX = Regex("")
        val HOSTNAME_REGEX = Regex("")
    }
}
