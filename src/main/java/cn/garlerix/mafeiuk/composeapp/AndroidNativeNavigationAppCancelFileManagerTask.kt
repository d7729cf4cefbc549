package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult

/**
 * Suspending adapter for cancelFileManagerTask, returning its AppResult unchanged.
 */
internal class AndroidNativeNavigationAppCancelFileManagerTask(
    private val receiver: CommonAppActionSource,
) : suspend () -> AppResult<Unit> {

    override suspend fun invoke(): AppResult<Unit> = receiver.cancelFileManagerTask()

}
