package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Callback that asks the action source to retry failed application center executions.
 */
internal class AndroidNativeNavigationAppRetryApplicationCenterExecutionFailures(
    private val receiver: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        receiver.retryApplicationCenterExecutionFailures()
    }
}
