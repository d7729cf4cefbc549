/*
 * Drives a plugin settings screen: it loads a settings resolution, keeps an editable draft of
 * values checked against the document's fields, and saves that draft, publishing everything
 * through one StateFlow of PluginSettingsUiState. Loading starts at construction and again on
 * retry. Each load and each close raises a generation counter, and a load or save result whose
 * captured generation is stale is dropped. All coroutines run under a child supervisor job that
 * close cancels. The top-level helpers validate a draft field by field and rebuild a document
 * around saved values.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSettingValue
import com.talmeza.shared.domain.plugins.PluginSettingsResolution
import com.talmeza.shared.domain.plugins.PluginSettingsUnsupportedReason
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateRequest
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.talmeza.shared.domain.plugins.PluginSettingsDocument
import com.talmeza.shared.domain.plugins.PluginSettingsField
import com.talmeza.shared.domain.plugins.PluginSettingsFieldKind
import com.talmeza.shared.domain.plugins.PluginSettingsSection

/**
 * Construction starts a load at once through init, so loadSettings runs before any method is
 * called.
 */
class PluginSettingsController internal constructor(
    coroutineScope: CoroutineScope,
    private val pluginId: PluginId,
    private val displayName: String,
    private val loadSettings: suspend (PluginId, String) -> AppResult<PluginSettingsResolution>,
    private val updateSettings: suspend (PluginSettingsUpdateRequest) -> AppResult<PluginSettingsUpdateResult>
) {
    /**
     * This job is parented to the caller's job, so cancelling the caller's scope cancels it. A
     * failing child does not cancel its siblings, and close can cancel this controller's work
     * without touching the parent scope.
     */
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)
    private val mutableState = MutableStateFlow(PluginSettingsUiState(pluginId = pluginId, displayName = displayName))
    private var loadJob: Job? = null
    private var saveJob: Job? = null
    /**
     * Compared against the value each coroutine captured at launch to tell whether it has been
     * superseded.
     */
    private var generation = 0L
    val state: StateFlow<PluginSettingsUiState> = mutableState.asStateFlow()

    init {
        load()
    }

    fun retry() = load()

    /**
     * Edits are ignored until the state has a document and when the key names no field. Each
     * accepted edit revalidates the whole draft and clears the previous save outcome.
     */
    fun updateValue(key: String, value: PluginSettingValue) {
        val document = mutableState.value.document ?: return
        if (document.fields.none { it.key == key }) return
        // Adding a pair replaces an existing entry, e.g. {a=1} + (a to 2) gives {a=2}.
        val nextDraft = mutableState.value.draft + (key to value)
        mutableState.value = mutableState.value.copy(
            draft = nextDraft,
            validationErrors = validateDraft(document, nextDraft),
            saveError = null,
            saveCompleted = false,
            restartRequired = false,
            warnings = emptyList()
        )
    }

    /**
     * Does nothing without a document or when canSave is false. A new save cancels an unfinished
     * one. The request sends the draft as it stood at this call, and on success the returned
     * values overwrite the draft, including edits made while saving.
     */
    fun save() {
        val snapshot = mutableState.value
        val document = snapshot.document ?: return
        if (!snapshot.canSave) return
        saveJob?.cancel()
        // A load or close during the request raises generation, so this request's result is then
        // ignored.
        val requestGeneration = generation
        mutableState.value = snapshot.copy(saving = true, saveError = null, saveCompleted = false, restartRequired = false, warnings = emptyList())
        saveJob = scope.launch {
            // Cancellation is rethrown, so a cancelled request never reaches the state updates
            // below.
            val result = try {
                updateSettings(PluginSettingsUpdateRequest(pluginId, document.namespace, snapshot.draft))
            } catch (error: CancellationException) {
                throw error
            }
            // A newer load or close has superseded this request.
            if (generation != requestGeneration) return@launch
            when (result) {
                is AppResult.Success -> {
                    // The document's initial values take the returned values, but only for keys
                    // the document already has; see withInitialValues.
                    val savedDocument = document.withInitialValues(result.data.values)
                    mutableState.value = mutableState.value.copy(
                        resolution = PluginSettingsResolution.Native(savedDocument),
                        draft = result.data.values,
                        validationErrors = emptyMap(),
                        saving = false,
                        saveError = null,
                        saveCompleted = true,
                        restartRequired = result.data.restartRequired,
                        warnings = result.data.warnings
                    )
                }
                is AppResult.Error -> mutableState.value = mutableState.value.copy(
                    saving = false,
                    saveError = result.error
                )
                // A Loading result carries no outcome, so only the saving flag is cleared.
                AppResult.Loading -> mutableState.value = mutableState.value.copy(saving = false)
            }
        }
    }

    /**
     * Returns true when it consumed the back action by asking the user to confirm discarding
     * changes; false lets the caller navigate away.
     */
    fun requestBack(): Boolean {
        if (!mutableState.value.isDirty) return false
        mutableState.value = mutableState.value.copy(discardConfirmationVisible = true)
        return true
    }

    fun dismissDiscardConfirmation() {
        mutableState.value = mutableState.value.copy(discardConfirmationVisible = false)
    }

    /**
     * Clears only the last save's outcome; the draft and the saving flag stay as they are.
     */
    fun dismissSaveResult() {
        mutableState.value = mutableState.value.copy(saveCompleted = false, saveError = null, restartRequired = false, warnings = emptyList())
    }

    /**
     * Raising generation makes any result that still arrives be ignored, and cancelling
     * controllerJob stops every coroutine launched in scope.
     */
    fun close() {
        generation += 1L
        loadJob?.cancel()
        saveJob?.cancel()
        controllerJob.cancel()
    }

    /**
     * Replaces the whole state with a fresh loading state, which drops the draft, errors and save
     * outcome, after cancelling both jobs.
     */
    private fun load() {
        loadJob?.cancel()
        saveJob?.cancel()
        generation += 1L
        val requestGeneration = generation
        mutableState.value = PluginSettingsUiState(pluginId = pluginId, displayName = displayName, loading = true)
        loadJob = scope.launch {
            val result = try {
                loadSettings(pluginId, displayName)
            } catch (error: CancellationException) {
                throw error
            }
            // A newer load or close has superseded this request.
            if (generation != requestGeneration) return@launch
            when (result) {
                is AppResult.Success -> {
                    // Only a Native resolution has an editable document; any other resolution
                    // leaves the draft and the validation errors empty. Initial values are
                    // validated at once, so a required field without a value shows an error before
                    // any edit.
                    val document = (result.data as? PluginSettingsResolution.Native)?.document
                    mutableState.value = mutableState.value.copy(
                        loading = false,
                        resolution = result.data,
                        loadError = null,
                        draft = document?.initialValues.orEmpty(),
                        validationErrors = document?.let { validateDraft(it, it.initialValues) }.orEmpty()
                    )
                }
                is AppResult.Error -> {
                    // UnsupportedServerVersion becomes an Unsupported resolution with no load
                    // error. Every other error sets loadError and leaves the resolution null.
                    val unsupported = result.error == AppError.UnsupportedServerVersion
                    mutableState.value = mutableState.value.copy(
                        loading = false,
                        resolution = if (unsupported) {
                            PluginSettingsResolution.Unsupported(PluginSettingsUnsupportedReason.NO_MATCHING_NAMESPACE)
                        } else {
                            null
                        },
                        loadError = if (unsupported) null else result.error
                    )
                }
                AppResult.Loading -> mutableState.value = mutableState.value.copy(loading = false)
            }
        }
    }

}

/**
 * Treats a field missing from the draft as NullValue and keeps only failing fields, e.g. a
 * required field "port" with no draft entry yields {port=REQUIRED}. Draft keys that match no field
 * are not checked.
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

/**
 * Returns the first rule that fails, in this order: missing value, blank required text, value not
 * among the options, then the kind's type and range checks. Null means the value is valid.
 */
private fun validatePluginSetting(
    field: PluginSettingsField,
    value: PluginSettingValue,
): PluginSettingsValidationError? {
    // A null value is valid for an optional field and skips every other check.
    if (value == PluginSettingValue.NullValue) return PluginSettingsValidationError.REQUIRED.takeIf { field.required }
    // Blank text counts as missing only for required fields. Optional blank text goes on to the
    // checks below.
    if (field.required && value is PluginSettingValue.TextValue && value.value.isBlank()) {
        return PluginSettingsValidationError.REQUIRED
    }
    // When options exist, the value must equal one of the option values. Because this runs before
    // the kind check, it is the only check a SELECT value gets.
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
            // A NumberValue holds its number as text, which is parsed below.
            val numeric = (value as? PluginSettingValue.NumberValue)?.value
                ?: return PluginSettingsValidationError.TYPE_MISMATCH
            val number = when (field.kind) {
                PluginSettingsFieldKind.INTEGER -> numeric.toLongOrNull()?.toDouble()
                else -> numeric.toDoubleOrNull()
            } ?: return PluginSettingsValidationError.INVALID_NUMBER
            // Both bounds are inclusive: with minimum 1 and maximum 10, the values 1 and 10 pass,
            // 0 gives BELOW_MINIMUM and 11 gives ABOVE_MAXIMUM.
            val minimum = field.minimum
            val maximum = field.maximum
            when {
                minimum != null && number < minimum -> PluginSettingsValidationError.BELOW_MINIMUM
                maximum != null && number > maximum -> PluginSettingsValidationError.ABOVE_MAXIMUM
                else -> null
            }
        }
        // SELECT values were already checked against the options above, so any value type passes
        // here.
        PluginSettingsFieldKind.SELECT -> null
    }
}

/**
 * Keeps only keys already in initialValues. A returned value replaces the old one, extra returned
 * keys are dropped, and omitted keys keep their old value, e.g. initial {a=1, b=2} with values
 * {a=5, c=9} gives {a=5, b=2}.
 */
internal fun PluginSettingsDocument.withInitialValues(values: Map<String, PluginSettingValue>): PluginSettingsDocument {
    val normalizedValues = initialValues.keys.associateWith { key ->
        values[key] ?: initialValues.getValue(key)
    }
    // getValue throws NoSuchElementException when a field's key is missing from initialValues, so
    // every field in sections must have an initial value.
    return copy(
        initialValues = normalizedValues,
        sections = sections.map { section: PluginSettingsSection ->
            section.copy(fields = section.fields.map { field ->
                field.copy(initialValue = normalizedValues.getValue(field.key))
            })
        },
    )
}
