/*
 * Opens a terminal connection to an endpoint at an initial size in columns and rows.
 */
package com.talmeza.shared.domain.terminal

interface TerminalConnectionFactory {
    fun connect(endpoint: TerminalEndpoint, columns: Int, rows: Int): TerminalConnection
}
