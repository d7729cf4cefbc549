package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards the disk identifier string unchanged to selectArrayDisk.
 */
internal class AndroidTopLevelRouteContentSelectArrayDisk(
    private val receiver: CommonAppActionSource,
) : (String) -> Unit by receiver::selectArrayDisk
