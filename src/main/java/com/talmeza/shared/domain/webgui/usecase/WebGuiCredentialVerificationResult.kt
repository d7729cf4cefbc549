/*
 * Models the outcomes of verifying web GUI credentials as a closed set, so a `when` over it must
 * cover every case.
 */
package com.talmeza.shared.domain.webgui.usecase

import com.talmeza.shared.common.model.AppError

sealed interface WebGuiCredentialVerificationResult {
    data object Saved : WebGuiCredentialVerificationResult

    data object InvalidSession : WebGuiCredentialVerificationResult

    data object AccountMismatch : WebGuiCredentialVerificationResult

    data object ProfileMissing : WebGuiCredentialVerificationResult

    /**
     * The only outcome that carries data: the AppError explaining the failure.
     */
    data class Failed(val error: AppError) : WebGuiCredentialVerificationResult
}
