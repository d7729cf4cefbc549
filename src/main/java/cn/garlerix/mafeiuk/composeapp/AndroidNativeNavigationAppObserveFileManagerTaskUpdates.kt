package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerTaskStreamEvent
import kotlinx.coroutines.flow.Flow

/**
 * Returns the receiver's task-update flow as is; each invocation calls
 * observeFileManagerTaskUpdates again rather than caching one flow.
 */
internal class AndroidNativeNavigationAppObserveFileManagerTaskUpdates(
    private val receiver: CommonAppActionSource,
) : () -> Flow<AppResult<FileManagerTaskStreamEvent>> {

    override fun invoke(): Flow<AppResult<FileManagerTaskStreamEvent>> =
        receiver.observeFileManagerTaskUpdates()

}
