package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to clearArrayActionError bound to this receiver.
 */
internal class AndroidTopLevelRouteContentClearArrayActionError(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::clearArrayActionError
