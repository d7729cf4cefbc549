/*
 * Signals that a subscription error was already reported and collection must stop.
 */
package com.talmeza.shared.data.repository

internal class DockerStatsTerminalException : Exception()
