package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Same delegate as the 25x1 class; both start authorization for the given profile.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x23x1(
    private val receiver: CommonAppActionSource,
) : (ServerProfile) -> Unit by receiver::startAuthorization
