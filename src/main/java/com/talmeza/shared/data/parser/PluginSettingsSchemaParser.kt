/*
 * Turns a plugin's JSON data schema, layout UI schema and stored values into a native settings
 * document, or into an Unsupported result that carries a reason. parse asks the namespace resolver
 * to pick one top-level property of the data schema. parseNamespace then checks that namespace's
 * object schema and builds one field per property through parseFieldSchema. It walks the UI
 * elements that belong to the namespace into section drafts and merges them, then requires that
 * every field is rendered exactly once. Every rejection goes through fail, which throws the
 * private PluginSettingsParseFailure; only parse and parseValues catch it, turning it into
 * Unsupported or null.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSettingValue
import com.talmeza.shared.domain.plugins.PluginSettingsDocument
import com.talmeza.shared.domain.plugins.PluginSettingsField
import com.talmeza.shared.domain.plugins.PluginSettingsFieldKind
import com.talmeza.shared.domain.plugins.PluginSettingsNamespaceResolution
import com.talmeza.shared.domain.plugins.PluginSettingsNamespaceResolver
import com.talmeza.shared.domain.plugins.PluginSettingsOption
import com.talmeza.shared.domain.plugins.PluginSettingsResolution
import com.talmeza.shared.domain.plugins.PluginSettingsSection
import com.talmeza.shared.domain.plugins.PluginSettingsUnsupportedReason
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull

/**
 * Holds no state apart from the resolver, so one instance can be reused. The private helpers all
 * signal errors by throwing, so they must only run inside the try blocks of the two public
 * methods.
 */
public class PluginSettingsSchemaParser(
    private val namespaceResolver: PluginSettingsNamespaceResolver = PluginSettingsNamespaceResolver(),
) {
    /**
     * Never lets the private failure escape. The data schema root must be an object typed "object"
     * with an object "properties", and these are checked before the resolver runs.
     */
    public fun parse(
        pluginId: PluginId,
        title: String,
        dataSchema: JsonElement,
        uiSchema: JsonElement,
        values: JsonElement,
    ): PluginSettingsResolution =
        try {
            val root = dataSchema.requireObject()
            root.requireObjectType()
            val properties = root[KEY_PROPERTIES].requireObject()
            // The resolver sees only the top-level property names, and its Unsupported reason is
            // passed through unchanged.
            when (val resolution = namespaceResolver.resolve(pluginId, properties.keys)) {
                is PluginSettingsNamespaceResolution.Unsupported ->
                    PluginSettingsResolution.Unsupported(resolution.reason)

                is PluginSettingsNamespaceResolution.Resolved -> {
                    val namespace = resolution.namespace
                    val namespaceSchema = properties[namespace].requireObject()
                    val currentValues = values.requireObject()
                    // A missing or JSON-null namespace entry counts as no stored values, so every
                    // field falls back to its schema default. Any other non-object entry fails,
                    // and the values root itself must be an object.
                    val namespaceValues = currentValues[namespace].let { element ->
                        when (element) {
                            null, JsonNull -> JsonObject(emptyMap())
                            else -> element.requireObject()
                        }
                    }
                    parseNamespace(
                        pluginId = pluginId,
                        title = title,
                        namespace = namespace,
                        namespaceSchema = namespaceSchema,
                        uiSchema = uiSchema.requireObject(),
                        namespaceValues = namespaceValues,
                    )
                }
            }
        } catch (failure: PluginSettingsParseFailure) {
            PluginSettingsResolution.Unsupported(failure.reason)
        }

    /**
     * Stricter than parse: the namespace entry must be a present object, any key the document has
     * no field for yields null, and every field key must be present, even as JSON null. For
     * example, with fields a and b, {"ns":{"a":1}} gives null because b is missing.
     */
    public fun parseValues(document: PluginSettingsDocument, values: JsonElement): Map<String, PluginSettingValue>? =
        try {
            val namespaceValues = values.requireObject()[document.namespace].requireObject()
            if (namespaceValues.keys.any { key -> document.fields.none { it.key == key } }) {
                null
            } else {
                document.fields.associate { field ->
                    val value = namespaceValues[field.key]
                        ?: fail(PluginSettingsUnsupportedReason.INVALID_VALUES)
                    // The same conversion as the initial values, so kinds, option membership and
                    // bounds are enforced again.
                    field.key to value.toFieldValue(field)
                }
            }
        } catch (_: PluginSettingsParseFailure) {
            null
        }

    private fun parseNamespace(
        pluginId: PluginId,
        title: String,
        namespace: String,
        namespaceSchema: JsonObject,
        uiSchema: JsonObject,
        namespaceValues: JsonObject,
    ): PluginSettingsResolution {
        namespaceSchema.requireObjectType()
        // The namespace object may only use the keywords in SUPPORTED_OBJECT_KEYWORDS.
        namespaceSchema.rejectUnsupportedObjectKeywords()
        val fields = namespaceSchema[KEY_PROPERTIES].requireObject()
        // A namespace with no properties cannot produce any section, so it is rejected here.
        if (fields.isEmpty()) {
            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        // A stored key with no schema property makes the whole resolution Unsupported here,
        // whereas parseValues returns null for the same case.
        if (namespaceValues.keys.any { key -> key !in fields }) {
            fail(PluginSettingsUnsupportedReason.INVALID_VALUES)
        }
        // "required" is optional, but when present it must be an array of strings. Absent means no
        // field is required.
        val required = namespaceSchema[KEY_REQUIRED]?.requireArray()
            ?.map { it.requireString() }
            ?.toSet()
            .orEmpty()
        // A required name that is not a property counts as a schema error, not a value error.
        if (required.any { it !in fields }) {
            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        val parsedFields = fields.mapValues { (key, fieldSchema) ->
            parseFieldSchema(
                namespace = namespace,
                key = key,
                schema = fieldSchema.requireObject(),
                required = key in required,
                currentValue = namespaceValues[key],
            )
        }
        // Only the top-level UI elements whose scopes point into this namespace are kept, and an
        // empty result is rejected.
        val ownedElements = uiSchema.ownedElements(namespace)
        if (ownedElements.isEmpty()) {
            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        // One owned element can give several drafts, for example a Categorization gives one per
        // Category.
        val sections = ownedElements.flatMap { parseUiElement(it.requireObject(), namespace, parsedFields) }
        val orderedSections = sections.normalizeSections()
        // Every schema field must be rendered exactly once by the UI schema.
        val renderedKeys = orderedSections.flatMap { section -> section.fields.map { it.key } }
        // For example, controls for a, a and b give three rendered keys but a set of two, so the
        // schema is rejected. Controls for a alone, when the schema has a and b, fail the set
        // comparison instead.
        if (renderedKeys.size != renderedKeys.toSet().size || renderedKeys.toSet() != parsedFields.keys) {
            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        // Initial values come from the schema fields, not from the control copies, so a UI label
        // or format never changes a value. A blank title falls back to the plugin's normalized
        // name.
        val document = PluginSettingsDocument(
            pluginId = pluginId,
            namespace = namespace,
            title = title.ifBlank { pluginId.normalizedName },
            sections = orderedSections,
            initialValues = parsedFields.mapValues { (_, field) -> field.initialValue },
        )
        return PluginSettingsResolution.Native(document)
    }

    private fun parseFieldSchema(
        namespace: String,
        key: String,
        schema: JsonObject,
        required: Boolean,
        currentValue: JsonElement?,
    ): PluginSettingsField {
        // Unknown keywords are rejected before the type is read, so an object-valued field fails
        // here or in the type check.
        schema.rejectUnsupportedFieldKeywords()
        val type = schema.supportedPrimitiveType()
        // Enum and oneOf entries are read with the field's single concrete type, so each entry
        // must match it.
        val options = schema.parseOptions(type)
        val uiFormat = schema[KEY_FORMAT]?.requireString()
        // Only "password" is accepted as a schema format, while a control's options may also use
        // "short".
        if (uiFormat != null && uiFormat != FORMAT_PASSWORD) {
            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        // The order of the branches matters: any enum or oneOf makes the field a SELECT, even a
        // boolean or a password-formatted string.
        val kind = when {
            options.isNotEmpty() -> PluginSettingsFieldKind.SELECT
            type == TYPE_BOOLEAN -> PluginSettingsFieldKind.BOOLEAN
            type == TYPE_INTEGER -> PluginSettingsFieldKind.INTEGER
            type == TYPE_NUMBER -> PluginSettingsFieldKind.NUMBER
            uiFormat == FORMAT_PASSWORD -> PluginSettingsFieldKind.PASSWORD
            else -> PluginSettingsFieldKind.TEXT
        }
        // Bounds must be JSON numbers, not quoted strings. Equal bounds are allowed, and minimum
        // greater than maximum is a schema error.
        val minimum = schema[KEY_MINIMUM]?.requireNumber()
        val maximum = schema[KEY_MAXIMUM]?.requireNumber()
        if (minimum != null && maximum != null && minimum > maximum) {
            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        // An explicit JSON null among the stored values is not Kotlin null, so it wins over the
        // schema default rather than falling back to it.
        val initialJson = currentValue
            ?: schema[KEY_DEFAULT]
            ?: JsonNull
        // The initial value is a placeholder so that toFieldValue can use the field's kind,
        // options and bounds before the real value is known.
        val provisionalField = PluginSettingsField(
            key = key,
            path = "#/properties/${namespace.toJsonPointerToken()}/properties/${key.toJsonPointerToken()}",
            title = schema[KEY_TITLE]?.stringOrNull()?.takeIf(String::isNotBlank) ?: key,
            description = schema[KEY_DESCRIPTION]?.stringOrNull()?.takeIf(String::isNotBlank),
            kind = kind,
            required = required,
            initialValue = PluginSettingValue.NullValue,
            options = options,
            minimum = minimum,
            maximum = maximum,
        )
        val value = initialJson.toFieldValue(provisionalField)
        // Checked after the default fallback, so a required field passes only if a stored value or
        // a default supplies a non-null value.
        if (required && value == PluginSettingValue.NullValue) {
            fail(PluginSettingsUnsupportedReason.INVALID_VALUES)
        }
        // toFieldValue already returns an option value for a SELECT, so this mainly catches a null
        // value. An optional select with no value passes only if one of its options is itself
        // null.
        if (options.isNotEmpty() && options.none { it.value == value }) {
            fail(PluginSettingsUnsupportedReason.INVALID_VALUES)
        }
        return provisionalField.copy(initialValue = value)
    }

    private fun parseUiElement(
        element: JsonObject,
        namespace: String,
        fields: Map<String, PluginSettingsField>,
    ): List<SectionDraft> {
        // A "rule" key is rejected on every element that gets walked, at any depth.
        element.rejectRule()
        // A missing type fails here just as an unknown type does.
        return when (element[KEY_TYPE]?.requireString() ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)) {
            // A plain layout becomes one untitled section, which normalizeSections may later merge
            // with its neighbours.
            UI_VERTICAL_LAYOUT,
            UI_HORIZONTAL_LAYOUT,
            UI_UNRAID_SETTINGS_LAYOUT,
            -> listOf(parseLayoutSection(element, namespace, fields, null))

            // A Group or a Category at this level gets its label, if not blank, as the section
            // title.
            UI_GROUP,
            UI_CATEGORY,
            -> {
                val title = element[KEY_LABEL]?.stringOrNull()?.takeIf(String::isNotBlank)
                listOf(parseLayoutSection(element, namespace, fields, title))
            }

            // Every child must be a Category, and each one becomes its own titled section; a child
            // with any other type fails.
            UI_CATEGORIZATION -> element[KEY_ELEMENTS].requireArray().map { child ->
                val category = child.requireObject()
                if (category[KEY_TYPE]?.requireString() != UI_CATEGORY) {
                    fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
                }
                val title = category[KEY_LABEL]?.stringOrNull()?.takeIf(String::isNotBlank)
                parseLayoutSection(category, namespace, fields, title)
            }

            // A bare Control becomes a one-field untitled section.
            UI_CONTROL -> listOf(
                SectionDraft(
                    title = null,
                    description = null,
                    fields = listOf(parseControl(element, namespace, fields)),
                ),
            )

            else -> fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
    }

    private fun parseLayoutSection(
        element: JsonObject,
        namespace: String,
        fields: Map<String, PluginSettingsField>,
        title: String?,
    ): SectionDraft {
        // The recursive collect fills these two lists in document order, so field order follows
        // the UI schema.
        val resolved = mutableListOf<PluginSettingsField>()
        val labels = mutableListOf<String>()
        // Flattens nested layouts into one section; labels become the section description.
        fun collect(child: JsonObject) {
            child.rejectRule()
            when (child[KEY_TYPE]?.requireString()
                ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)) {
                // Group, Category or Categorization nested inside a layout reach the else branch
                // and fail. Nested layouts are flattened.
                UI_CONTROL -> resolved += parseControl(child, namespace, fields)
                UI_VERTICAL_LAYOUT,
                UI_HORIZONTAL_LAYOUT,
                UI_UNRAID_SETTINGS_LAYOUT,
                -> child[KEY_ELEMENTS].requireArray().forEach { collect(it.requireObject()) }

                UI_LABEL -> {
                    child[KEY_TEXT]?.stringOrNull()?.trim()?.takeIf(String::isNotEmpty)?.let(labels::add)
                    // A Label's options may hold only "description", and its text is added after
                    // the label text.
                    child[KEY_OPTIONS]?.let { optionsElement ->
                        val options = optionsElement.requireObject()
                        if (options.keys.any { it != KEY_DESCRIPTION }) {
                            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
                        }
                        options[KEY_DESCRIPTION]?.stringOrNull()?.trim()
                            ?.takeIf(String::isNotEmpty)
                            ?.let(labels::add)
                    }
                }

                else -> fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
            }
        }
        element[KEY_ELEMENTS].requireArray().forEach { collect(it.requireObject()) }
        // For example, the labels Note, Note and Tip become the description "Note\nTip". With no
        // labels the description is null.
        return SectionDraft(title, labels.distinct().joinToString("\n").ifBlank { null }, resolved)
    }

    private fun parseControl(
        control: JsonObject,
        namespace: String,
        fields: Map<String, PluginSettingsField>,
    ): PluginSettingsField {
        val scope = control[KEY_SCOPE]?.requireString()
            ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        // Only the exact form "#/properties/<namespace>/properties/<key>" is accepted, so deeper
        // or foreign scopes fail.
        val key = scope.toPropertyKey(namespace)
            ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        val baseField = fields[key] ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        val options = control[KEY_OPTIONS]?.requireObject()
        options?.validateControlOptions()
        // The format is only read when it is a JSON string. "password" turns only a TEXT field
        // into PASSWORD; "short" and other kinds leave the kind unchanged.
        val uiFormat = options?.get(KEY_FORMAT)?.stringOrNull()
        val kind = if (uiFormat == FORMAT_PASSWORD && baseField.kind == PluginSettingsFieldKind.TEXT) {
            PluginSettingsFieldKind.PASSWORD
        } else {
            baseField.kind
        }
        // The control's label and description override the schema's for this rendering only; the
        // initial value and the bounds are kept.
        return baseField.copy(
            title = control[KEY_LABEL]?.stringOrNull()?.takeIf(String::isNotBlank) ?: baseField.title,
            description = options?.get(KEY_DESCRIPTION)?.stringOrNull()?.takeIf(String::isNotBlank)
                ?: baseField.description,
            kind = kind,
        )
    }

    /**
     * Empty drafts are dropped before merging, so an empty titled section between two untitled
     * ones does not keep them apart. For example, [untitled A], [titled X with no fields],
     * [untitled B] become one section holding the fields of A and B.
     */
    private fun List<SectionDraft>.normalizeSections(): List<PluginSettingsSection> {
        val nonEmpty = mutableListOf<SectionDraft>()
        for (draft in filter { it.fields.isNotEmpty() }) {
            // Untitled, undescribed sections are merged into a preceding untitled, undescribed one.
            if (nonEmpty.isNotEmpty() &&
                draft.title == null && draft.description == null &&
                nonEmpty.last().title == null && nonEmpty.last().description == null
            ) {
                // The last draft is replaced with a copy because the draft is immutable.
                val previous = nonEmpty.removeAt(nonEmpty.lastIndex)
                nonEmpty += previous.copy(fields = previous.fields + draft.fields)
            } else {
                nonEmpty += draft
            }
        }
        // Ids are numbered after merging, so the sections are always section-1, section-2 and so
        // on, with no gaps.
        if (nonEmpty.isEmpty()) fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        return nonEmpty.mapIndexed { index, draft ->
            PluginSettingsSection(
                id = "section-${index + 1}",
                title = draft.title,
                description = draft.description,
                fields = draft.fields,
            )
        }
    }

    // Keeps the top-level UI elements that reference only this namespace.
    private fun JsonObject.ownedElements(namespace: String): List<JsonElement> {
        // A missing type reads as null, which is not in the set, so it is rejected. Group,
        // Category and Control cannot be the root.
        if (this[KEY_TYPE]?.requireString() !in ROOT_LAYOUT_TYPES) {
            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        return this[KEY_ELEMENTS].requireArray().filter { element ->
            val scopes = element.collectScopes()
            if (scopes.any { scope ->
                    scope.startsWith("#/properties/${namespace.toJsonPointerToken()}") &&
                        scope.toNamespace() == null
                }
            ) {
                fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
            }
            // Scopes that do not start with a "properties" segment give no namespace and are
            // ignored. An element with scopes only in other namespaces is dropped, while one that
            // mixes this namespace with another fails.
            val namespaces = scopes.mapNotNull { it.toNamespace() }.toSet()
            when {
                namespace in namespaces && namespaces.size == 1 -> true
                namespace in namespaces -> fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
                else -> false
            }
        }
    }

    /**
     * Collects string "scope" values at any depth, including inside options. It does not descend
     * into a scope value, and non-string scopes are skipped.
     */
    private fun JsonElement.collectScopes(): List<String> =
        when (this) {
            is JsonObject -> entries.flatMap { (key, value) ->
                if (key == KEY_SCOPE) {
                    listOfNotNull(value.stringOrNull())
                } else {
                    value.collectScopes()
                }
            }

            is JsonArray -> flatMap { it.collectScopes() }
            else -> emptyList()
        }

    private fun JsonObject.parseOptions(type: String): List<PluginSettingsOption> {
        val enumElement = get(KEY_ENUM)
        val oneOfElement = get(KEY_ONE_OF)
        // A field may list its choices with enum or with oneOf, not both, and duplicate values are
        // rejected once both forms have been read.
        if (enumElement != null && oneOfElement != null) {
            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        val options = when {
            // A null enum entry becomes NullValue and is shown as an empty label.
            enumElement != null -> enumElement.requireArray().map { option ->
                val value = option.toScalarValue(type)
                PluginSettingsOption(value, value.display())
            }

            oneOfElement != null -> oneOfElement.requireArray().map { child ->
                val option = child.requireObject()
                // Each oneOf entry may hold only const and title, and const is mandatory.
                if (option.keys.any { it !in ONE_OF_OPTION_KEYS }) {
                    fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
                }
                val value = option[KEY_CONST]?.toScalarValue(type)
                    ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
                PluginSettingsOption(value, option[KEY_TITLE]?.stringOrNull()?.takeIf(String::isNotBlank) ?: value.display())
            }

            else -> emptyList()
        }
        if (options.distinctBy { it.value }.size != options.size) {
            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        return options
    }

    private fun JsonElement.toFieldValue(field: PluginSettingsField): PluginSettingValue {
        // Null skips the type, option and bound checks. Required fields and select options are
        // checked against it by the caller.
        if (this == JsonNull) return PluginSettingValue.NullValue
        val value = when (field.kind) {
            PluginSettingsFieldKind.BOOLEAN -> requirePrimitive().booleanOrNull?.let(PluginSettingValue::BooleanValue)
                ?: fail(PluginSettingsUnsupportedReason.INVALID_VALUES)

            // The value must be an unquoted number that also parses as a Long. For example, 3
            // passes, while 1.5 and 1e3 fail even though both are valid doubles. The raw text is
            // kept as the value.
            PluginSettingsFieldKind.INTEGER -> requireNumericContent()
                .also { raw -> raw.toLongOrNull() ?: fail(PluginSettingsUnsupportedReason.INVALID_VALUES) }
                .let(PluginSettingValue::NumberValue)

            PluginSettingsFieldKind.NUMBER -> requireNumericContent()
                .also { raw -> raw.toDoubleOrNull() ?: fail(PluginSettingsUnsupportedReason.INVALID_VALUES) }
                .let(PluginSettingValue::NumberValue)

            // Tries each option by reading the input in that option's own shape. runCatching
            // swallows the thrown failure for shapes that do not match, so the following options
            // are still tried.
            PluginSettingsFieldKind.SELECT -> field.options.firstOrNull { option ->
                runCatching { toValueMatching(option.value) }.getOrNull() == option.value
            }?.value ?: fail(PluginSettingsUnsupportedReason.INVALID_VALUES)

            // A non-string value here fails with UNSUPPORTED_SCHEMA, the reason requireString
            // uses, rather than INVALID_VALUES.
            PluginSettingsFieldKind.TEXT,
            PluginSettingsFieldKind.PASSWORD,
            -> PluginSettingValue.TextValue(requireString())
        }
        // The bounds are inclusive and compared as doubles, and they also apply to numeric select
        // values. For example, minimum 1 with stored 0 gives 0.0 < 1.0 and fails.
        val numericValue = (value as? PluginSettingValue.NumberValue)?.value?.toDoubleOrNull()
        field.minimum?.let { minimum ->
            if (numericValue != null && numericValue < minimum) fail(PluginSettingsUnsupportedReason.INVALID_VALUES)
        }
        field.maximum?.let { maximum ->
            if (numericValue != null && numericValue > maximum) fail(PluginSettingsUnsupportedReason.INVALID_VALUES)
        }
        return value
    }

    /**
     * Reads the element in the same shape as the expected value, so equality can then decide the
     * match.
     */
    private fun JsonElement.toValueMatching(expected: PluginSettingValue): PluginSettingValue =
        when (expected) {
            is PluginSettingValue.BooleanValue ->
                requirePrimitive().booleanOrNull?.let(PluginSettingValue::BooleanValue)
                    ?: fail(PluginSettingsUnsupportedReason.INVALID_VALUES)

            is PluginSettingValue.NumberValue -> PluginSettingValue.NumberValue(requireNumericContent())
            is PluginSettingValue.TextValue -> PluginSettingValue.TextValue(requireString())
            PluginSettingValue.NullValue -> {
                if (this != JsonNull) fail(PluginSettingsUnsupportedReason.INVALID_VALUES)
                PluginSettingValue.NullValue
            }
        }

    /**
     * Reads enum and const entries from the schema, so most failures are schema errors.
     * requireNumericContent still reports INVALID_VALUES.
     */
    private fun JsonElement.toScalarValue(type: String): PluginSettingValue {
        if (this == JsonNull) return PluginSettingValue.NullValue
        return when (type) {
            TYPE_BOOLEAN -> PluginSettingValue.BooleanValue(
                requirePrimitive().booleanOrNull ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA),
            )

            TYPE_NUMBER -> PluginSettingValue.NumberValue(requireNumericContent())
            TYPE_INTEGER -> requireNumericContent()
                .also { raw -> raw.toLongOrNull() ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA) }
                .let(PluginSettingValue::NumberValue)

            TYPE_STRING -> PluginSettingValue.TextValue(requireString())
            else -> fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
    }

    /**
     * The type may be a string or an array of strings. For example, ["string","null"] gives
     * "string", while ["string","integer"], ["null"] and "object" are rejected.
     */
    private fun JsonObject.supportedPrimitiveType(): String {
        val rawTypes = when (val typeElement = get(KEY_TYPE) ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)) {
            is JsonPrimitive -> listOf(typeElement.requireString())
            is JsonArray -> typeElement.map { it.requireString() }
            else -> fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        val concreteTypes = rawTypes.filterNot { it == TYPE_NULL }.distinct()
        if (concreteTypes.size != 1 || concreteTypes.single() !in SUPPORTED_FIELD_TYPES) {
            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        if (rawTypes.any { it !in SUPPORTED_FIELD_TYPES && it != TYPE_NULL }) {
            fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
        return concreteTypes.single()
    }

    private fun JsonObject.requireObjectType() {
        if (this[KEY_TYPE]?.requireString() != TYPE_OBJECT) fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
    }

    private fun JsonObject.rejectUnsupportedObjectKeywords() {
        // additionalProperties is accepted only as the literal false.
        if (keys.any { it !in SUPPORTED_OBJECT_KEYWORDS }) fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        get(KEY_ADDITIONAL_PROPERTIES)?.let { value ->
            if (value != JsonPrimitive(false)) fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        }
    }

    private fun JsonObject.rejectUnsupportedFieldKeywords() {
        if (keys.any { it !in SUPPORTED_FIELD_KEYWORDS }) fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
    }

    private fun JsonObject.rejectRule() {
        if (containsKey(KEY_RULE)) fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
    }

    /**
     * formatOptions, when present, must be an object holding exactly a boolean useGrouping.
     */
    private fun JsonObject.validateControlOptions() {
        if (keys.any { it !in SUPPORTED_CONTROL_OPTION_KEYS }) fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        get(KEY_FORMAT)?.stringOrNull()?.let { if (it !in SUPPORTED_UI_FORMATS) fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA) }
        get(KEY_FORMAT_OPTIONS)?.let { element ->
            val options = element.requireObject()
            if (options.keys.any { it != KEY_USE_GROUPING } || options[KEY_USE_GROUPING]?.requirePrimitive()?.booleanOrNull == null) {
                fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
            }
        }
    }

    /**
     * A null receiver, for example a missing key, fails the same way a value of the wrong type
     * does.
     */
    private fun JsonElement?.requireObject(): JsonObject = this as? JsonObject ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)

    private fun JsonElement?.requireArray(): JsonArray = this as? JsonArray ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)

    private fun JsonElement.requirePrimitive(): JsonPrimitive = this as? JsonPrimitive ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)

    /**
     * Only quoted JSON strings pass, and numbers, booleans and JSON null fail.
     */
    private fun JsonElement.requireString(): String = requirePrimitive().takeIf(JsonPrimitive::isString)?.content
        ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)

    private fun JsonElement.stringOrNull(): String? = (this as? JsonPrimitive)?.takeIf(JsonPrimitive::isString)?.contentOrNull

    /**
     * Rejects quoted numbers such as "5" and returns the unparsed text, so the original number
     * formatting is kept.
     */
    private fun JsonElement.requireNumericContent(): String {
        val primitive = requirePrimitive()
        if (primitive.isString || primitive.doubleOrNull == null) fail(PluginSettingsUnsupportedReason.INVALID_VALUES)
        return primitive.content
    }

    /**
     * Used for schema bounds, so both a quoted value and a non-numeric value count as schema
     * errors.
     */
    private fun JsonElement.requireNumber(): Double {
        val primitive = requirePrimitive()
        if (primitive.isString) fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
        return primitive.doubleOrNull ?: fail(PluginSettingsUnsupportedReason.UNSUPPORTED_SCHEMA)
    }

    /**
     * For example, "#/properties/a~1b/properties/x" gives "a/b". Without the "#/" prefix the
     * string is split as it stands.
     */
    private fun String.toNamespace(): String? {
        val parts = removePrefix("#/").split('/')
        return if (parts.size >= 2 && parts[0] == KEY_PROPERTIES) parts[1].fromJsonPointerToken() else null
    }

    /**
     * Requires exactly four segments, and the namespace segment must decode to the expected
     * namespace.
     */
    private fun String.toPropertyKey(namespace: String): String? {
        val parts = removePrefix("#/").split('/')
        if (parts.size != 4 || parts[0] != KEY_PROPERTIES || parts[2] != KEY_PROPERTIES) return null
        if (parts[1].fromJsonPointerToken() != namespace) return null
        return parts[3].fromJsonPointerToken()
    }

    /**
     * "~" is escaped first so that the "~1" made for "/" is not escaped again. Decoding runs in
     * the reverse order, so "~01" comes back as "~1".
     */
    private fun String.toJsonPointerToken(): String = replace("~", "~0").replace("/", "~1")

    private fun String.fromJsonPointerToken(): String = replace("~1", "/").replace("~0", "~")

    private fun PluginSettingValue.display(): String =
        when (this) {
            is PluginSettingValue.BooleanValue -> value.toString()
            is PluginSettingValue.NumberValue -> value
            is PluginSettingValue.TextValue -> value
            PluginSettingValue.NullValue -> ""
        }

    private fun fail(reason: PluginSettingsUnsupportedReason): Nothing = throw PluginSettingsParseFailure(reason)

    /**
     * A section before ids are assigned, and it may still be merged or dropped.
     */
    private data class SectionDraft(
        val title: String? = null,
        val description: String? = null,
        val fields: List<PluginSettingsField>,
    )

    /**
     * Carries only the reason, and is caught solely in the public methods.
     */
    private class PluginSettingsParseFailure(
        val reason: PluginSettingsUnsupportedReason,
    ) : Exception()

    /**
     * The const values are compile-time constants, so the sets declared above them can already use
     * them.
     */
    private companion object {
        val ROOT_LAYOUT_TYPES = setOf("VerticalLayout", "HorizontalLayout", "Categorization", "UnraidSettingsLayout")
        val ONE_OF_OPTION_KEYS = setOf(KEY_CONST, KEY_TITLE)
        val SUPPORTED_UI_FORMATS = setOf(FORMAT_PASSWORD, FORMAT_SHORT)
        val SUPPORTED_CONTROL_OPTION_KEYS = setOf(KEY_DESCRIPTION, KEY_FORMAT, KEY_FORMAT_OPTIONS)
        val SUPPORTED_FIELD_KEYWORDS =
            setOf(KEY_TYPE, KEY_TITLE, KEY_DESCRIPTION, KEY_DEFAULT, KEY_MINIMUM, KEY_MAXIMUM, KEY_ENUM, KEY_ONE_OF, KEY_FORMAT)
        val SUPPORTED_OBJECT_KEYWORDS =
            setOf(KEY_TYPE, KEY_TITLE, KEY_DESCRIPTION, KEY_PROPERTIES, KEY_REQUIRED, KEY_ADDITIONAL_PROPERTIES)
        val SUPPORTED_FIELD_TYPES = setOf(TYPE_STRING, TYPE_BOOLEAN, TYPE_INTEGER, TYPE_NUMBER)
        const val KEY_ADDITIONAL_PROPERTIES = "additionalProperties"
        const val KEY_CONST = "const"
        const val KEY_DEFAULT = "default"
        const val KEY_DESCRIPTION = "description"
        const val KEY_ELEMENTS = "elements"
        const val KEY_ENUM = "enum"
        const val KEY_FORMAT = "format"
        const val KEY_FORMAT_OPTIONS = "formatOptions"
        const val KEY_LABEL = "label"
        const val KEY_MAXIMUM = "maximum"
        const val KEY_MINIMUM = "minimum"
        const val KEY_ONE_OF = "oneOf"
        const val KEY_OPTIONS = "options"
        const val KEY_PROPERTIES = "properties"
        const val KEY_REQUIRED = "required"
        const val KEY_RULE = "rule"
        const val KEY_SCOPE = "scope"
        const val KEY_TEXT = "text"
        const val KEY_TITLE = "title"
        const val KEY_TYPE = "type"
        const val KEY_USE_GROUPING = "useGrouping"
        const val FORMAT_PASSWORD = "password"
        const val FORMAT_SHORT = "short"
        const val TYPE_BOOLEAN = "boolean"
        const val TYPE_INTEGER = "integer"
        const val TYPE_NULL = "null"
        const val TYPE_NUMBER = "number"
        const val TYPE_OBJECT = "object"
        const val TYPE_STRING = "string"
        const val UI_CATEGORIZATION = "Categorization"
        const val UI_CATEGORY = "Category"
        const val UI_CONTROL = "Control"
        const val UI_GROUP = "Group"
        const val UI_HORIZONTAL_LAYOUT = "HorizontalLayout"
        const val UI_LABEL = "Label"
        const val UI_UNRAID_SETTINGS_LAYOUT = "UnraidSettingsLayout"
        const val UI_VERTICAL_LAYOUT = "VerticalLayout"
    }
}
