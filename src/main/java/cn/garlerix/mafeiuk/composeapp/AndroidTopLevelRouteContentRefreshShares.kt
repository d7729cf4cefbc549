package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to refreshShares bound to this receiver.
 */
internal class AndroidTopLevelRouteContentRefreshShares(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::refreshShares
