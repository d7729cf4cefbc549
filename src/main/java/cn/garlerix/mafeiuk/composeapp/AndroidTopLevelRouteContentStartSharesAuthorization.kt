package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Same delegate as AndroidTopLevelRouteContentStartArrayAuthorization; both start authorization for the given profile.
 */
internal class AndroidTopLevelRouteContentStartSharesAuthorization(
    private val receiver: CommonAppActionSource,
) : (ServerProfile) -> Unit by receiver::startAuthorization
