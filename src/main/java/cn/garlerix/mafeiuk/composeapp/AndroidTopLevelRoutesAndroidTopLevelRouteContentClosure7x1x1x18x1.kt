package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards the disk identifier string unchanged to selectArrayDisk.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x18x1(
    private val receiver: CommonAppActionSource,
) : (String) -> Unit by receiver::selectArrayDisk
