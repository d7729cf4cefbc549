/*
 * Synchronous settings contract whose getters take a default, an empty string or false unless the
 * caller passes one.
 */
package com.talmeza.shared.storage

/**
 * Key-value store for app settings.
 */
interface SettingsStorage {
    fun putString(key: String, value: String)
    fun getString(key: String, default: String = ""): String
    fun putBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, default: Boolean = false): Boolean
    fun remove(key: String)
}
