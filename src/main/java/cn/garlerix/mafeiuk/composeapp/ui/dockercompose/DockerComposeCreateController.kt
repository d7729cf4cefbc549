/*
 * Holds the screen state for creating a compose project and runs the create call. updateDraft
 * edits the draft, and create normalizes and validates it, then calls createProject in a child
 * coroutine and writes the success or error back into the same MutableStateFlow. The UI observes
 * that flow through state. Once createdSettings is set, updateDraft and create do nothing. close
 * stops pending work and blocks any later result from reaching the state.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDraft
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.hasValidSource
import com.talmeza.shared.domain.dockercompose.normalizedForSubmit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DockerComposeCreateController(
    coroutineScope: CoroutineScope,
    profileId: String,
    private val createProject: suspend (DockerComposeProjectDraft) -> AppResult<DockerComposeProjectSettings>,
) {
    /**
     * This is a SupervisorJob parented to the caller's Job, so cancelling it in close stops only
     * this controller's coroutines. Cancelling the parent still cancels them.
     */
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)
    private val mutableState = MutableStateFlow(
        DockerComposeCreateUiState(
            profileId = profileId,
            draft = DockerComposeProjectDraft(profileId, ""),
        ),
    )
    /**
     * This is the in-flight create call. create cancels it before replacing it, and close cancels
     * it.
     */
    private var createJob: Job? = null
    /**
     * Set by close and checked both before launching and after createProject returns, so nothing
     * writes state after close.
     */
    private var closed = false

    val state: StateFlow<DockerComposeCreateUiState> = mutableState.asStateFlow()

    fun updateDraft(transform: (DockerComposeProjectDraft) -> DockerComposeProjectDraft) {
        val current = mutableState.value
        // Edits are ignored while a request runs or after success, so the submitted draft cannot
        // change under the request.
        if (current.creating || current.createdSettings != null) return
        // Clearing invalidDraft and createError on each edit hides stale messages as soon as the
        // user changes the form.
        mutableState.value = current.copy(
            draft = transform(current.draft),
            invalidDraft = false,
            createError = null,
        )
    }

    fun create() {
        val current = mutableState.value
        if (closed || current.creating || current.createdSettings != null) return
        val normalizedDraft = current.draft.normalizedForSubmit()
        // Validation runs on the normalized draft. An invalid source only sets the flag and
        // launches nothing.
        if (!normalizedDraft.hasValidSource()) {
            mutableState.value = current.copy(invalidDraft = true, createError = null)
            return
        }
        // The normalized draft replaces the typed one, so the form shows exactly what was
        // submitted.
        val loadingState = current.copy(
            draft = normalizedDraft,
            creating = true,
            invalidDraft = false,
            createError = null,
        )
        mutableState.value = loadingState
        createJob?.cancel()
        createJob = scope.launch {
            val result = try {
                createProject(normalizedDraft)
            } catch (error: CancellationException) {
                throw error
            } catch (exception: Throwable) {
                // Any other failure is reported as a network error
                AppResult.Error(AppError.NetworkUnavailable)
            }
            if (closed) return@launch
            // The result is applied to the current value rather than loadingState, which keeps
            // changes made while the call ran, such as a dismissed discard dialog.
            mutableState.value = when (result) {
                is AppResult.Success -> mutableState.value.copy(
                    creating = false,
                    createError = null,
                    createdSettings = result.data,
                )

                is AppResult.Error -> mutableState.value.copy(
                    creating = false,
                    createError = result.error,
                )

                // Loading only clears creating, with no error or settings, so the form becomes
                // editable again.
                AppResult.Loading -> mutableState.value.copy(creating = false)
            }
        }
    }

    /**
     * Returns true when the back press was consumed by showing the discard confirmation. That
     * happens only for a dirty draft with no request running. Otherwise the caller should
     * navigate.
     */
    fun requestBack(): Boolean {
        val current = mutableState.value
        return if (current.isDirty && !current.creating) {
            mutableState.value = current.copy(discardConfirmationVisible = true)
            true
        } else {
            false
        }
    }

    fun dismissDiscardConfirmation() {
        mutableState.value = mutableState.value.copy(discardConfirmationVisible = false)
    }

    fun dismissCreateError() {
        if (mutableState.value.createError != null) {
            mutableState.value = mutableState.value.copy(createError = null)
        }
    }

    /**
     * closed is set before cancelling, so a result that has already returned is still dropped by
     * the check after createProject.
     */
    fun close() {
        closed = true
        createJob?.cancel()
        controllerJob.cancel()
    }
}
