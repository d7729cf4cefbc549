/*
 * Names the two power operations that can be requested for a server.
 */
package com.talmeza.shared.domain.serverpower

enum class ServerPowerAction {
    RESTART,
    SHUTDOWN,
}
