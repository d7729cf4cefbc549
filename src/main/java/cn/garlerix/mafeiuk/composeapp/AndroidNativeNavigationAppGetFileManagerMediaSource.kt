package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource

/**
 * Suspending adapter for getFileManagerMediaSource; the path is forwarded unchanged and the
 * AppResult returned as is.
 */
internal class AndroidNativeNavigationAppGetFileManagerMediaSource(
    private val receiver: CommonAppActionSource,
) : suspend (String) -> AppResult<FileManagerMediaSource> {

    override suspend fun invoke(path: String): AppResult<FileManagerMediaSource> =
        receiver.getFileManagerMediaSource(path)

}
