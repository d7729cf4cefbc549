package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDirectory

/**
 * Same directory lookup as the file manager controller adapter, bound separately to its own
 * receiver.
 */
internal class AndroidNativeNavigationAppFilePreviewGetDirectory(
    private val receiver: CommonAppActionSource,
) : suspend (String) -> AppResult<FileManagerDirectory> {

    override suspend fun invoke(path: String): AppResult<FileManagerDirectory> =
        receiver.getFileManagerDirectory(path)

}
