/*
 * Builds terminal endpoints for a server's named session, each wrapped in an AppResult.
 */
package com.talmeza.shared.domain.terminal

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult

interface TerminalRepository {
    suspend fun prepareEndpoint(
        serverId: String,
        sessionName: String,
    ): AppResult<TerminalEndpoint>

    /**
     * Defaults to an UnsupportedServerVersion error, so implementations that don't override it
     * refuse ttyd path requests.
     */
    suspend fun prepareEndpointForTtydPath(
        serverId: String,
        sessionName: String,
        ttydPath: String,
        readOnly: Boolean,
    ): AppResult<TerminalEndpoint> = AppResult.Error(AppError.UnsupportedServerVersion)
}
