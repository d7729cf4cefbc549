package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to refreshArray bound to this receiver.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x15x1(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::refreshArray
