package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to refreshDocker bound to this receiver.
 */
internal class AndroidTopLevelRouteContentRefreshDocker(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::refreshDocker
