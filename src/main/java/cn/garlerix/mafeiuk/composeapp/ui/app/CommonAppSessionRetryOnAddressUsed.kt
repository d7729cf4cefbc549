/*
 * Runs AuthController.retrySession each time this no-argument function is invoked, and passes its
 * constructor controller through unchanged.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.controller.AuthController

internal class CommonAppSessionRetryOnAddressUsed(
    private val authController: AuthController
) : () -> Unit {
    override fun invoke() {
        authController.retrySession()
    }
}
