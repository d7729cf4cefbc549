/*
 * Runs on each auth state and clears the controller's message when the session ends. An error
 * message is left in place so the user can still see why the session ended.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthMessage
import com.talmeza.shared.auth.model.AuthState

// Clears a non-error auth message once the session expires or authorization fails.
internal class AuthControllerClearMessageOnSessionEnd(
    private val controller: AuthController,
) : suspend (AuthState) -> Unit {
    override suspend fun invoke(authState: AuthState) {
        // Expired is compared by equality, while any Failed value is matched by type.
        if (authState == AuthState.Expired || authState is AuthState.Failed) {
            if (controller.authMessage.value !is AuthMessage.Error) {
                controller.authMessage.value = null
            }
        }
    }
}
