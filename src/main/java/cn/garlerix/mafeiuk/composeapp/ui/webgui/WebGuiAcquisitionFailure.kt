/*
 * Lists the ways acquiring a Web GUI credential can fail as a sealed set, so a when over it can
 * cover every case; only Network, Busy and Platform carry data.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import com.talmeza.shared.common.model.AppError

sealed interface WebGuiAcquisitionFailure {
    data class Network(val error: AppError) : WebGuiAcquisitionFailure
    data object AccountMismatch : WebGuiAcquisitionFailure
    data object InvalidSession : WebGuiAcquisitionFailure
    data object RequiresPro : WebGuiAcquisitionFailure
    data object ProfileMissing : WebGuiAcquisitionFailure
    data class Busy(val activeProfileId: String) : WebGuiAcquisitionFailure
    /**
     * The error defaults to null, so a platform failure may have no cause attached.
     */
    data class Platform(val error: AppError? = null) : WebGuiAcquisitionFailure
    data object EntitlementUnavailable : WebGuiAcquisitionFailure
    data object InvalidRequest : WebGuiAcquisitionFailure
    data object ApiKeyRequired : WebGuiAcquisitionFailure
}
