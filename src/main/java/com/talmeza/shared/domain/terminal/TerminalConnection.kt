/*
 * Live terminal session: events arrive through a flow, while input, resize and close suspend.
 */
package com.talmeza.shared.domain.terminal

import kotlinx.coroutines.flow.Flow

interface TerminalConnection {
    val events: Flow<TerminalConnectionEvent>

    suspend fun sendInput(bytes: ByteArray)

    suspend fun resize(columns: Int, rows: Int)

    suspend fun close()
}
