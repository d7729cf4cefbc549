/*
 * Holds the address editor's raw fields and checks them against a stored address.
 */
package cn.garlerix.mafeiuk.composeapp.ui.server

import com.talmeza.shared.domain.server.ServerConnectionAddress
import com.talmeza.shared.domain.server.normalizeConnectionAddress

/** Editable address fields. */
internal data class ServerAddressDraft(
    val url: String,
    val label: String,
    val trust: Boolean,
) {
    fun address(): ServerConnectionAddress =
        ServerConnectionAddress(url, label, allowSelfSigned = trust)

    /**
     * The URL is compared after normalizeConnectionAddress and the label after trimming, so
     * surrounding spaces in the label still match.
     */
    fun matches(address: ServerConnectionAddress?): Boolean =
        address != null &&
            normalizeConnectionAddress(url) == address.baseUrl &&
            label.trim() == address.label &&
            trust == address.allowSelfSigned

    /**
     * With no stored address, any non-blank text or trust turned on counts as a change.
     */
    fun changedFrom(address: ServerConnectionAddress?): Boolean =
        if (address == null) url.isNotBlank() || label.isNotBlank() || trust else !matches(address)
}
