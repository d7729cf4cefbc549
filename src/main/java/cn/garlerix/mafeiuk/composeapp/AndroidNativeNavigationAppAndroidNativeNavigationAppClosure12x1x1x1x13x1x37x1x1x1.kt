package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDirectory

/**
 * Same directory lookup as the file manager controller adapter, bound separately to its own
 * receiver.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x37x1x1x1(
    private val receiver: CommonAppActionSource,
) : suspend (String) -> AppResult<FileManagerDirectory> {

    override suspend fun invoke(path: String): AppResult<FileManagerDirectory> =
        receiver.getFileManagerDirectory(path)

}
