package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to refreshDockerCompose bound to this receiver.
 */
internal class AndroidTopLevelRouteContentRefreshDockerCompose(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::refreshDockerCompose
