package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerOperation

/**
 * Suspending adapter that forwards an operation to startFileManagerOperation and returns its
 * AppResult without inspecting it.
 */
internal class AndroidNativeNavigationAppStartFileManagerOperation(
    private val receiver: CommonAppActionSource,
) : suspend (FileManagerOperation) -> AppResult<Unit> {

    override suspend fun invoke(operation: FileManagerOperation): AppResult<Unit> =
        receiver.startFileManagerOperation(operation)

}
