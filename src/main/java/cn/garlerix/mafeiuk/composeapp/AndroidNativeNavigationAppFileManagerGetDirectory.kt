package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDirectory

/**
 * Suspending adapter for getFileManagerDirectory; failures come back inside the AppResult rather
 * than being handled here.
 */
internal class AndroidNativeNavigationAppFileManagerGetDirectory(
    private val receiver: CommonAppActionSource,
) : suspend (String) -> AppResult<FileManagerDirectory> {

    override suspend fun invoke(path: String): AppResult<FileManagerDirectory> =
        receiver.getFileManagerDirectory(path)

}
