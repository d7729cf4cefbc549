/*
 * Ties a connection address to the profile id it belongs to.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import com.talmeza.shared.domain.server.ServerProfile

data class ServerConnectionContext(
    val profileId: String? = null,
    val address: String? = null
) {
    /**
     * A null profile matches only a null profileId.
     */
    fun addressFor(profile: ServerProfile?): String? {
        return address?.takeIf { profile?.id == profileId }
    }
}
