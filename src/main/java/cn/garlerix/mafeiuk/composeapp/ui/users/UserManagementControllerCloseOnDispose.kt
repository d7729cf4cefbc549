/*
 * Closes the user management controller when the Compose effect that holds this result is
 * disposed.
 */
package cn.garlerix.mafeiuk.composeapp.ui.users

import androidx.compose.runtime.DisposableEffectResult

internal class UserManagementControllerCloseOnDispose(
    private val controller: UserManagementController
) : DisposableEffectResult {
    override fun dispose() = controller.close()
}
