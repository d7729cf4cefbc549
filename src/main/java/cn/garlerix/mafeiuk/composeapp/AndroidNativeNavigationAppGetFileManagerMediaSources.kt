package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource

/**
 * Resolves several paths in one getFileManagerMediaSources call, returning a single AppResult for
 * the whole list.
 */
internal class AndroidNativeNavigationAppGetFileManagerMediaSources(
    private val receiver: CommonAppActionSource,
) : suspend (List<String>) -> AppResult<List<FileManagerMediaSource>> {

    override suspend fun invoke(paths: List<String>): AppResult<List<FileManagerMediaSource>> =
        receiver.getFileManagerMediaSources(paths)

}
