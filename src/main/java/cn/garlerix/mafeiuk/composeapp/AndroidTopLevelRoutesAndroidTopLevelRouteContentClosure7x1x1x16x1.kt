package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.array.ArrayDesiredState

/**
 * Forwards the desired array state unchanged to setArrayState on the receiver.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x16x1(
    private val receiver: CommonAppActionSource,
) : (ArrayDesiredState) -> Unit by receiver::setArrayState
