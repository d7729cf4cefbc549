package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards the visibility flag unchanged to setArrayDiskSerialVisible.
 */
internal class AndroidTopLevelRouteContentSetArrayDiskSerialVisible(
    private val receiver: CommonAppActionSource,
) : (Boolean) -> Unit by receiver::setArrayDiskSerialVisible
