/*
 * Snapshot of one address request: its target, its progress and its outcome.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.server.usecase.AddressCheckStatus

data class ServerAddressUiState(
    val profileId: String? = null,
    val busy: Boolean = false,
    val result: AddressCheckStatus? = null,
    val targetUrl: String? = null,
    val operation: ServerAddressOperation? = null,
    val requestId: Long = 0L,
) {
    /**
     * Both values must be equal, so a null url matches only a null targetUrl.
     */
    fun matches(profile: String, url: String?): Boolean =
        profileId == profile && targetUrl == url
}
