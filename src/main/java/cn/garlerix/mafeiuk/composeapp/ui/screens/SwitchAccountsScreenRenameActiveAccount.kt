/*
 * Pairs one server profile with a two-string callback, and invoking it passes the profile's id
 * first and the given label second.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.server.ServerProfile

internal class SwitchAccountsScreenRenameActiveAccount(
    private val onRenameAccount: (String, String) -> Unit,
    private val serverProfile: ServerProfile,
) : (String) -> Unit {
    override fun invoke(label: String) {
        onRenameAccount(serverProfile.id, label)
    }
}
