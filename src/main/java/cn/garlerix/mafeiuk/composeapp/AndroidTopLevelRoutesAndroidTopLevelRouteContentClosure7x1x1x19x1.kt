package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to dismissArrayDiskDetails bound to this receiver.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x19x1(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::dismissArrayDiskDetails
