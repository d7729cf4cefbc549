/*
 * Pairs one server profile with a callback that takes a string id.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.server.ServerProfile

internal class SwitchAccountsScreenSelectOtherServer(
    private val onSelectServer: (String) -> Unit,
    private val serverProfile: ServerProfile,
) : () -> Unit {
    override fun invoke() {
        // Reads the profile's id at call time, then forwards it.
        onSelectServer(serverProfile.id)
    }
}
