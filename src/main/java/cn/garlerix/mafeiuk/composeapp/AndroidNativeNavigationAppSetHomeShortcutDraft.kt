package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeShortcutEditState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that persists the current shortcut draft through the action source.
 */
internal class AndroidNativeNavigationAppSetHomeShortcutDraft(
    private val actionSource: CommonAppActionSource,
    private val editState: HomeShortcutEditState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope parameter is not used; editState.draft is read when the block runs, not
     * when it is built.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        actionSource.setHomeShortcutSettings(editState.draft)
    }
}
