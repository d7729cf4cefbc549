package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ServerProfile
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One-argument callback for startAuthorization; its descriptor names the full ServerProfile class,
 * so moving that class means updating this string too.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x59x1(owner: Any) : FunctionReferenceImpl(
    1,
    owner,
    CommonAppActionSource::class.java,
    "startAuthorization",
    "startAuthorization(Lcom/talmeza/shared/domain/server/ServerProfile;)V",
    0,
), kotlin.jvm.functions.Function1<ServerProfile, Unit> {
    override fun invoke(p1: ServerProfile) {
        (this.receiver as CommonAppActionSource).startAuthorization(p1)
    }
}
