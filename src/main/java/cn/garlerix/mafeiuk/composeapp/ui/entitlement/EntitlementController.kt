/*
 * Keeps one observable UI state in step with the entitlement repository and the platform gateway.
 * initialize runs its body once under its own mutex; unless the stored state is PRO_PREVIEW, it
 * starts a background product load and verification. Refresh, purchase, restore, refund and
 * invoice calls, and that background check, each take operationMutex, so only one gateway
 * operation runs at a time. Each sets an action state, calls the gateway, turns thrown errors into
 * an EntitlementUnavailableReason and sets action back to IDLE. Verification results are stamped
 * with nowMillis, stored in the repository and then republished, while cancellation is rethrown
 * rather than reported.
 */
package cn.garlerix.mafeiuk.composeapp.ui.entitlement

import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.EntitlementRepository
import com.talmeza.shared.domain.entitlement.EntitlementState
import com.talmeza.shared.domain.entitlement.EntitlementUnavailableReason
import com.talmeza.shared.domain.entitlement.EntitlementVerification
import com.talmeza.shared.domain.entitlement.ProFeature
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class EntitlementController(
    internal val repository: EntitlementRepository,
    private val gateway: EntitlementPlatformGateway,
    private val coroutineScope: CoroutineScope,
    private val nowMillis: () -> Long,
) {
    /**
     * Read and written only inside initializationMutex, so concurrent initialize calls run the
     * body once. If cancellation escapes before this is set, a later call tries again.
     */
    private var initialized = false
    private val initializationMutex = Mutex()
    private val operationMutex = Mutex()
    /**
     * Seeded from the repository at construction, so observers see a state before initialize runs.
     */
    private val mutableUiState = MutableStateFlow(
        EntitlementUiState(entitlementState = repository.state.value),
    )

    val uiState: StateFlow<EntitlementUiState> = mutableUiState.asStateFlow()

    suspend fun initialize() {
        initializationMutex.withLock {
            if (initialized) return@withLock

            try {
                repository.initialize()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                // A failed repository initialize is stored as an Unavailable verification and
                // shown as the general error, but initialization still goes on and is marked done.
                repository.applyVerification(
                    EntitlementVerification.Unavailable(error.entitlementReason()),
                )
                mutableUiState.update { state -> state.copy(error = error.entitlementReason()) }
            }
            // Called with no arguments, so action and the error just set stay as they are; only
            // entitlementState is refreshed.
            publishRepositoryState()
            initialized = true

            // A PRO_PREVIEW state skips the platform check entirely and is complete at once.
            if (repository.state.value == EntitlementState.PRO_PREVIEW) {
                mutableUiState.update { state -> state.copy(isInitialCheckComplete = true) }
            } else {
                // initialize returns without waiting. isInitialCheckComplete becomes true after
                // the check even when it recorded an error, because failures are stored in state
                // rather than thrown; only cancellation skips it.
                coroutineScope.launch {
                    loadProductAndVerify()
                    mutableUiState.update { state -> state.copy(isInitialCheckComplete = true) }
                }
            }
        }
    }

    fun access(feature: ProFeature): AccessDecision = repository.access(feature)

    /**
     * The product is reloaded only when none is held. A product failure is passed as
     * fallbackError, so it shows only if verification reports no error of its own.
     */
    suspend fun refresh() {
        operationMutex.withLock {
            mutableUiState.update { state -> state.copy(operationError = null) }
            val productError = if (uiState.value.product == null) loadProductLocked() else null
            verifyLocked(fallbackError = productError, reportAsOperationError = false)
        }
    }

    suspend fun purchase() {
        operationMutex.withLock {
            mutableUiState.update { state ->
                state.copy(
                    action = ProActionState.PURCHASING,
                    error = null,
                    operationError = null,
                )
            }
            // Gateway exceptions become Failed results, so every outcome goes through the when
            // below.
            val result = try {
                gateway.purchase()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                PlatformPurchaseResult.Failed(error.entitlementReason())
            }
            when (result) {
                // A completed purchase is confirmed by a fresh verification, and any problem goes
                // to operationError instead of the general error.
                PlatformPurchaseResult.Completed -> verifyLocked(reportAsOperationError = true)
                // A user cancellation returns to IDLE with both error slots empty.
                PlatformPurchaseResult.Cancelled -> mutableUiState.update { state ->
                    state.copy(
                        action = ProActionState.IDLE,
                        error = null,
                        operationError = null,
                    )
                }
                is PlatformPurchaseResult.Failed -> mutableUiState.update { state ->
                    state.copy(
                        action = ProActionState.IDLE,
                        error = null,
                        operationError = result.reason,
                    )
                }
            }
        }
    }

    suspend fun restore() {
        operationMutex.withLock {
            mutableUiState.update { state ->
                state.copy(
                    action = ProActionState.RESTORING,
                    error = null,
                    operationError = null,
                )
            }
            // The restore result is itself a verification, so it is applied directly with no
            // separate verify call.
            val verification = try {
                gateway.restore()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                EntitlementVerification.Unavailable(error.entitlementReason())
            }
            applyVerificationLocked(
                result = verification,
                reportAsOperationError = true,
            )
        }
    }

    /**
     * Does not take operationMutex, since it changes only operationError.
     */
    fun clearOperationError() {
        mutableUiState.update { state -> state.copy(operationError = null) }
    }

    /**
     * Refund and invoice requests share runResultOperation, so both failure styles end up in
     * operationError.
     */
    suspend fun requestRefund() {
        runResultOperation(
            action = ProActionState.REQUESTING_REFUND,
            operation = gateway::requestRefund,
        )
    }

    suspend fun showManagedInvoices() {
        runResultOperation(
            action = ProActionState.OPENING_INVOICES,
            operation = gateway::showManagedInvoices,
        )
    }

    /**
     * Waits on operationMutex, so a user operation already running finishes before this initial
     * check starts.
     */
    private suspend fun loadProductAndVerify() {
        operationMutex.withLock {
            val productError = loadProductLocked()
            verifyLocked(fallbackError = productError, reportAsOperationError = false)
        }
    }

    /**
     * Returns null on success or the failure reason, which it does not write to state itself. On
     * failure the previously loaded product is kept.
     */
    private suspend fun loadProductLocked(): EntitlementUnavailableReason? {
        mutableUiState.update { state ->
            state.copy(
                action = ProActionState.LOADING_PRODUCT,
                error = null,
                operationError = null,
            )
        }
        val result = try {
            gateway.loadProduct()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Result.failure(error)
        }
        return result.fold(
            onSuccess = { product ->
                mutableUiState.update { state ->
                    state.copy(
                        product = product,
                        error = null,
                    )
                }
                null
            },
            onFailure = { error -> error.entitlementReason() },
        )
    }

    /**
     * Both error slots are cleared before the call, so a stale error cannot survive a successful
     * verification.
     */
    private suspend fun verifyLocked(
        fallbackError: EntitlementUnavailableReason? = null,
        reportAsOperationError: Boolean = false,
    ) {
        mutableUiState.update { state ->
            state.copy(
                action = ProActionState.VERIFYING,
                error = null,
                operationError = null,
            )
        }
        val verification = try {
            gateway.verifyCurrentEntitlement()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            EntitlementVerification.Unavailable(error.entitlementReason())
        }
        applyVerificationLocked(
            result = verification,
            fallbackError = fallbackError,
            reportAsOperationError = reportAsOperationError,
        )
    }

    private suspend fun applyVerificationLocked(
        result: EntitlementVerification,
        fallbackError: EntitlementUnavailableReason? = null,
        reportAsOperationError: Boolean = false,
    ) {
        // Only Purchased results get a new checkedAt; see withCurrentVerificationTime.
        val verifiedResult = result.withCurrentVerificationTime()
        // runCatching also catches CancellationException, which is why the next step rethrows it.
        val storageFailure = runCatching {
            repository.applyVerification(verifiedResult)
        }.exceptionOrNull()
        storageFailure?.let { error ->
            if (error is CancellationException) throw error
        }
        // Precedence is storage failure, then the Unavailable reason, then fallbackError. Example:
        // verification returns Purchased, storage succeeds and product loading failed with reason
        // R, so R is shown; if storage had thrown instead, its reason would win.
        val error = storageFailure?.entitlementReason()
            ?: (verifiedResult as? EntitlementVerification.Unavailable)?.reason
            ?: fallbackError
        // The error goes either to the general slot or to the operation slot, never both.
        publishRepositoryState(
            action = ProActionState.IDLE,
            error = error.takeUnless { reportAsOperationError },
            operationError = error.takeIf { reportAsOperationError },
        )
    }

    /**
     * Both a thrown exception and a returned Result.failure become operationError; the general
     * error is always cleared.
     */
    private suspend fun runResultOperation(
        action: ProActionState,
        operation: suspend () -> Result<Unit>,
    ) {
        operationMutex.withLock {
            mutableUiState.update { state ->
                state.copy(
                    action = action,
                    error = null,
                    operationError = null,
                )
            }
            val result = try {
                operation()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                Result.failure(error)
            }
            // A successful Result gives null here, clearing operationError.
            val error = result.exceptionOrNull()
                ?.entitlementReason()
            mutableUiState.update { state ->
                state.copy(
                    action = ProActionState.IDLE,
                    error = null,
                    operationError = error,
                )
            }
        }
    }

    /**
     * The defaults read uiState when called, so any argument left out keeps its current value,
     * while entitlementState is always read again from the repository.
     */
    private fun publishRepositoryState(
        action: ProActionState = uiState.value.action,
        error: EntitlementUnavailableReason? = uiState.value.error,
        operationError: EntitlementUnavailableReason? = uiState.value.operationError,
    ) {
        mutableUiState.update { state ->
            state.copy(
                entitlementState = repository.state.value,
                action = action,
                error = error,
                operationError = operationError,
            )
        }
    }

    /**
     * NotPurchased and Unavailable carry no entitlement to stamp, so they pass through unchanged.
     */
    private fun EntitlementVerification.withCurrentVerificationTime(): EntitlementVerification =
        when (this) {
            is EntitlementVerification.Purchased -> copy(
                entitlement = entitlement.copy(checkedAt = nowMillis()),
            )
            EntitlementVerification.NotPurchased,
            is EntitlementVerification.Unavailable,
            -> this
        }

    /**
     * Only EntitlementPlatformException supplies its own reason; any other throwable maps to
     * SERVICE_UNAVAILABLE.
     */
    private fun Throwable.entitlementReason(): EntitlementUnavailableReason =
        (this as? EntitlementPlatformException)?.reason
            ?: EntitlementUnavailableReason.SERVICE_UNAVAILABLE
}
