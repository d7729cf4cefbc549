package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ValidationError
import com.talmeza.shared.domain.server.normalizeConnectionAddress

/**
 * Checks run in order, and only the first error is returned. The local URL is required and must
 * normalize. The remote URL is optional and is checked only when it is not blank.
 */
internal fun validateAutomaticServerAddresses(localBaseUrl: String, remoteBaseUrl: String): ValidationError? =
    when {
        localBaseUrl.isBlank() -> ValidationError.LocalUrlRequired
        normalizeConnectionAddress(localBaseUrl) == null -> ValidationError.LocalUrlInvalid
        remoteBaseUrl.isNotBlank() && normalizeConnectionAddress(remoteBaseUrl) == null -> ValidationError.RemoteUrlInvalid
        else -> null
    }
