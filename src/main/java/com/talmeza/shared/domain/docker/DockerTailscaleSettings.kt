/*
 * Holds Tailscale options as an immutable value; booleans default to false and strings to empty,
 * except serveMode, which defaults to "no".
 */
package com.talmeza.shared.domain.docker

/**
 * Every field has a default, so callers can name only the options they set, and copy() changes
 * single options on an existing value.
 */
data class DockerTailscaleSettings(
    val enabled: Boolean = false,
    val hostname: String = "",
    val isExitNode: Boolean = false,
    val exitNodeIp: String = "",
    val sshEnabled: Boolean = false,
    val allowLanAccess: Boolean = false,
    val userspaceNetworking: Boolean = false,
    val serveMode: String = "no",
    val servePort: String = "",
    val serveTarget: String = "",
    val serveLocalPath: String = "",
    val serveProtocol: String = "",
    val serveProtocolPort: String = "",
    val servePath: String = "",
    val webUi: String = "",
    val advertiseRoutes: String = "",
    val acceptRoutes: Boolean = false,
    val daemonParameters: String = "",
    val extraParameters: String = "",
    val stateDirectory: String = "",
    val installTroubleshootingPackages: Boolean = false,
)
