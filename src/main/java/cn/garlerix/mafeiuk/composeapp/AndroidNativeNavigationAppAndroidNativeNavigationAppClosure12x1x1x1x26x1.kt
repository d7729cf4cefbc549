package cn.garlerix.mafeiuk.composeapp

/**
 * Dismisses the startup update prompt through the host controller.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x26x1(
    private val receiver: AndroidAppHostController,
) : () -> Unit {
    override fun invoke() {
        receiver.dismissStartupAppUpdatePrompt()
    }
}
