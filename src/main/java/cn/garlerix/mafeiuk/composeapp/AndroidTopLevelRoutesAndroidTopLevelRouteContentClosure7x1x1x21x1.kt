package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.array.ParityCheckAction

/**
 * Forwards the parity check action unchanged to controlParityCheck on the receiver.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x21x1(
    private val receiver: CommonAppActionSource,
) : (ParityCheckAction) -> Unit by receiver::controlParityCheck
