/*
 * On each observed config, cancels any running authorization attempt first. It restores the
 * session only when a config is present, and then marks session initialization complete.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal class AuthControllerRestoreSessionOnConfig(
    private val controller: AuthController,
) : suspend (Pair<ObservedServerAuthConfig?, Long>) -> Unit {
    override suspend fun invoke(pair: Pair<ObservedServerAuthConfig?, Long>) {
        val (activeServerConfig, _) = pair
        controller.cancelAuthorizationAttempt()
        if (activeServerConfig != null) {
            controller.isRestoringSession.value = true
            controller.restoreSession()
        } else {
            controller.isRestoringSession.value = false
        }
        // This flag is set on both branches, and only after restoreSession returns.
        controller.isSessionInitializationComplete.value = true
    }
}
