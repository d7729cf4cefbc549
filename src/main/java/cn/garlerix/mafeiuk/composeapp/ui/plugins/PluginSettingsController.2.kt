package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginSettingValue
import com.talmeza.shared.domain.plugins.PluginSettingsDocument
import com.talmeza.shared.domain.plugins.PluginSettingsField
import com.talmeza.shared.domain.plugins.PluginSettingsFieldKind
import com.talmeza.shared.domain.plugins.PluginSettingsSection

/**
 * Returns only fields that fail validation, keyed by field key; an empty map means the draft is
 * valid. A field missing from the draft is checked as NullValue.
 */
internal fun validateDraft(
    document: PluginSettingsDocument,
    draft: Map<String, PluginSettingValue>,
): Map<String, PluginSettingsValidationError> = document.fields
    .mapNotNull { field ->
        validatePluginSetting(field, draft[field.key] ?: PluginSettingValue.NullValue)?.let { error ->
            field.key to error
        }
    }
    .toMap()

private fun validatePluginSetting(
    field: PluginSettingsField,
    value: PluginSettingValue,
): PluginSettingsValidationError? {
    // A null value skips every other check, so an optional field left empty is always valid.
    if (value == PluginSettingValue.NullValue) return PluginSettingsValidationError.REQUIRED.takeIf { field.required }
    if (field.required && value is PluginSettingValue.TextValue && value.value.isBlank()) {
        return PluginSettingsValidationError.REQUIRED
    }
    // Runs before the kind check, so a value outside a non-empty option list reports
    // INVALID_OPTION even when its type is also wrong.
    if (field.options.isNotEmpty() && field.options.none { it.value == value }) {
        return PluginSettingsValidationError.INVALID_OPTION
    }
    return when (field.kind) {
        PluginSettingsFieldKind.TEXT,
        PluginSettingsFieldKind.PASSWORD,
        -> if (value is PluginSettingValue.TextValue) null else PluginSettingsValidationError.TYPE_MISMATCH
        PluginSettingsFieldKind.BOOLEAN ->
            if (value is PluginSettingValue.BooleanValue) null else PluginSettingsValidationError.TYPE_MISMATCH
        PluginSettingsFieldKind.INTEGER,
        PluginSettingsFieldKind.NUMBER,
        -> {
            val numeric = (value as? PluginSettingValue.NumberValue)?.value
                ?: return PluginSettingsValidationError.TYPE_MISMATCH
            val number = when (field.kind) {
                // INTEGER rejects fractional text such as "1.5" as INVALID_NUMBER, then compares
                // as Double against the bounds.
                PluginSettingsFieldKind.INTEGER -> numeric.toLongOrNull()?.toDouble()
                else -> numeric.toDoubleOrNull()
            } ?: return PluginSettingsValidationError.INVALID_NUMBER
            val minimum = field.minimum
            val maximum = field.maximum
            // The minimum is checked first, so a value outside inverted bounds reports
            // BELOW_MINIMUM.
            when {
                minimum != null && number < minimum -> PluginSettingsValidationError.BELOW_MINIMUM
                maximum != null && number > maximum -> PluginSettingsValidationError.ABOVE_MAXIMUM
                else -> null
            }
        }
        // SELECT membership is enforced only by the option check above.
        PluginSettingsFieldKind.SELECT -> null
    }
}

/**
 * Keeps exactly the keys of the existing initialValues; extra keys in values are dropped. Every
 * field key must be one of them, or getValue throws.
 */
internal fun PluginSettingsDocument.withInitialValues(values: Map<String, PluginSettingValue>): PluginSettingsDocument {
    val normalizedValues = initialValues.keys.associateWith { key ->
        values[key] ?: initialValues.getValue(key)
    }
    return copy(
        initialValues = normalizedValues,
        sections = sections.map { section: PluginSettingsSection ->
            section.copy(fields = section.fields.map { field ->
                field.copy(value = normalizedValues.getValue(field.key))
            })
        },
    )
}
