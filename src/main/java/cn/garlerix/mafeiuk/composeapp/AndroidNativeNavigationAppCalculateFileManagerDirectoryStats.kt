package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDirectoryStats

/**
 * Passes the whole path list to calculateFileManagerDirectoryStats in one call; an empty list is
 * forwarded unchanged.
 */
internal class AndroidNativeNavigationAppCalculateFileManagerDirectoryStats(
    private val receiver: CommonAppActionSource,
) : suspend (List<String>) -> AppResult<FileManagerDirectoryStats> {

    override suspend fun invoke(paths: List<String>): AppResult<FileManagerDirectoryStats> =
        receiver.calculateFileManagerDirectoryStats(paths)

}
