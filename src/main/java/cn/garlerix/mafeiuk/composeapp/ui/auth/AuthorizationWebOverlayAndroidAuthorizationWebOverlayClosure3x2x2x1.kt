package cn.garlerix.mafeiuk.composeapp.ui.auth

/**
 * Releases the container it is handed; the object keeps no state of its own.
 */
internal object AuthorizationWebOverlayAndroidAuthorizationWebOverlayClosure3x2x2x1 : (NativeAuthorizationWebContainer) -> Unit {
    override fun invoke(container: NativeAuthorizationWebContainer) {
        container.release()
    }
}
