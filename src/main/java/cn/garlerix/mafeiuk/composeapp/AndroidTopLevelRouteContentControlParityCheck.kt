package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.array.ParityCheckAction

/**
 * Forwards the parity check action unchanged to controlParityCheck on the receiver.
 */
internal class AndroidTopLevelRouteContentControlParityCheck(
    private val receiver: CommonAppActionSource,
) : (ParityCheckAction) -> Unit by receiver::controlParityCheck
