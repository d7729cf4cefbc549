/*
 * Exception type that carries no message and no cause.
 */
package com.talmeza.shared.data.repository

internal class PluginSubscriptionTerminalException : Exception()
