package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Boolean callback for setDockerNativeAppAsDefault; arity 1 and descriptor "(Z)V" match the single
 * primitive boolean parameter.
 */
internal class AndroidTopLevelRouteContentSetDockerNativeAppAsDefault(private val receiver: Any) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        (this.receiver as CommonAppActionSource).setDockerNativeAppAsDefault(p1)
    }
}
