package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Forwards to clearParityActionFeedback bound to this receiver.
 */
internal class AndroidTopLevelRouteContentClearParityActionFeedback(
    private val receiver: CommonAppActionSource,
) : () -> Unit by receiver::clearParityActionFeedback
