/*
 * An exception whose only content is the message string it is built with.
 */
package com.talmeza.shared.data.repository

internal class PluginPayloadException(message: String) : Exception(message)
