package com.talmeza.shared.domain.plugins

sealed interface PluginSettingValue {
    data class TextValue(val value: String) : PluginSettingValue

    data class BooleanValue(val value: Boolean) : PluginSettingValue

    /** Keeps the number as its JSON text so integers and decimals round-trip unchanged. */
    data class NumberValue(val value: String) : PluginSettingValue

    data object NullValue : PluginSettingValue
}
