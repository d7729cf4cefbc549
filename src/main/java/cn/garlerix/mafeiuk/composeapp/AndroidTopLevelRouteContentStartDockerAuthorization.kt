package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ServerProfile

/**
 * One-argument callback for startAuthorization; its descriptor names the full ServerProfile class,
 * so moving that class means updating this string too.
 */
internal class AndroidTopLevelRouteContentStartDockerAuthorization(private val receiver: Any) : (ServerProfile) -> Unit {
    override fun invoke(p1: ServerProfile) {
        (this.receiver as CommonAppActionSource).startAuthorization(p1)
    }
}
