package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Same delegate as AndroidTopLevelRouteContentStartSharesAuthorization; both start authorization for the given profile.
 */
internal class AndroidTopLevelRouteContentStartArrayAuthorization(
    private val receiver: CommonAppActionSource,
) : (ServerProfile) -> Unit by receiver::startAuthorization
