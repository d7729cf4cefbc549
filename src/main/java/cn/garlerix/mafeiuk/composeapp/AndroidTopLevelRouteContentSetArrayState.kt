package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.array.ArrayDesiredState

/**
 * Forwards the desired array state unchanged to setArrayState on the receiver.
 */
internal class AndroidTopLevelRouteContentSetArrayState(
    private val receiver: CommonAppActionSource,
) : (ArrayDesiredState) -> Unit by receiver::setArrayState
