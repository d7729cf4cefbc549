package cn.garlerix.mafeiuk.composeapp

/**
 * Dismisses the startup update prompt through the host controller.
 */
internal class AndroidNativeNavigationAppDismissStartupAppUpdatePrompt(
    private val receiver: AndroidAppHostController,
) : () -> Unit {
    override fun invoke() {
        receiver.dismissStartupAppUpdatePrompt()
    }
}
