package com.talmeza.shared.data.repository

/**
 * Carries only a text message, with no cause attached.
 */
private class PluginPayloadException(message: String) : Exception(message)
