package com.talmeza.shared.data.repository

/**
 * Has no message or payload; only its type carries meaning.
 */
private class PluginNchanCompletedException : Exception()
