/*
 * Creates a new connection for each connect call, sharing one HTTP client and coroutine scope.
 * Each connection starts connecting at once in that scope, so callers must close every connection
 * they get.
 */
package com.talmeza.shared.data.terminal

import com.talmeza.shared.domain.terminal.TerminalConnection
import com.talmeza.shared.domain.terminal.TerminalConnectionFactory
import com.talmeza.shared.domain.terminal.TerminalEndpoint
import com.talmeza.shared.network.client.UnraidHttpClient
import kotlinx.coroutines.CoroutineScope

class KtorTtydTerminalConnectionFactory(
    private val unraidHttpClient: UnraidHttpClient,
    private val coroutineScope: CoroutineScope,
) : TerminalConnectionFactory {
    override fun connect(
        endpoint: TerminalEndpoint,
        columns: Int,
        rows: Int,
    ): TerminalConnection = KtorTtydTerminalConnection(
        unraidHttpClient,
        coroutineScope,
        endpoint,
        columns,
        rows,
    )
}
