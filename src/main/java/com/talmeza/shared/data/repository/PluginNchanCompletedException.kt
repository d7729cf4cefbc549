/*
 * An exception with no message or cause that carries nothing beyond its type.
 */
package com.talmeza.shared.data.repository

internal class PluginNchanCompletedException : Exception()
