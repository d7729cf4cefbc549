package cn.garlerix.mafeiuk.composeapp.ui.auth

/**
 * Releases the container it is handed; the object keeps no state of its own.
 */
internal object AuthorizationWebOverlayReleaseContainer : (NativeAuthorizationWebContainer) -> Unit {
    override fun invoke(container: NativeAuthorizationWebContainer) {
        container.release()
    }
}
