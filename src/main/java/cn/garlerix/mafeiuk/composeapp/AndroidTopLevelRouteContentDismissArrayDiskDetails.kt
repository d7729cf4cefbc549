package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to dismissArrayDiskDetails bound to this receiver.
 */
internal class AndroidTopLevelRouteContentDismissArrayDiskDetails(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::dismissArrayDiskDetails
