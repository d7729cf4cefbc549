package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to refreshArray bound to this receiver.
 */
internal class AndroidTopLevelRouteContentRefreshArray(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::refreshArray
