package cn.garlerix.mafeiuk.composeapp.ui.webgui

// Releases a native credential container (reference to NativeWebGuiCredentialContainer::release).
internal object WebGuiCredentialConnectionOverlayReleaseContainer :
    (NativeWebGuiCredentialContainer) -> Unit {
    /**
     * Frees the native container passed in; holds no state of its own.
     */
    override fun invoke(container: NativeWebGuiCredentialContainer) {
        container.release()
    }
}
