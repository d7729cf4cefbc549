package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.DisposableEffectResult

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

internal class AndroidNativeNavigationAppMinimizeTerminalOnDispose(
    private val actionSource: CommonAppActionSource,
) : DisposableEffectResult {

    /**
     * Leaving the terminal page minimizes the terminal workspace rather than closing it.
     */
    override fun dispose() {
        actionSource.minimizeTerminalWorkspace()
    }
}
