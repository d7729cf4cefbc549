package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.server.ServerProfile

/**
 * Fixes the profile id so only the entered label varies per call.
 */
internal class SwitchAccountsScreenSwitchAccountsScreenClosure1x1x7x4x1(
    private val onRenameAccount: (String, String) -> Unit,
    private val serverProfile: ServerProfile,
) : (String) -> Unit {
    override fun invoke(label: String) {
        onRenameAccount(serverProfile.id, label)
    }
}
