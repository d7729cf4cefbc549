package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Second one-argument callback for startAuthorization, identical to the other one; the
 * ServerProfile descriptor must track that class's package.
 */
internal class AndroidTopLevelRouteContentStartVmsAuthorization(private val receiver: Any) : (ServerProfile) -> Unit {
    override fun invoke(p1: ServerProfile) {
        (this.receiver as CommonAppActionSource).startAuthorization(p1)
    }
}
