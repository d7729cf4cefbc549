package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards the visibility flag unchanged to setArrayDiskSerialVisible.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x20x1(
    private val receiver: CommonAppActionSource,
) : (Boolean) -> Unit by receiver::setArrayDiskSerialVisible
