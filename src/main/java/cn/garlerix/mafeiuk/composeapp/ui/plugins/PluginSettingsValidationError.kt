/*
 * Lists the reasons a draft setting value can fail validation.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

enum class PluginSettingsValidationError {
    REQUIRED,
    INVALID_NUMBER,
    BELOW_MINIMUM,
    ABOVE_MAXIMUM,
    INVALID_OPTION,
    TYPE_MISMATCH,
}
