package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerTextFile

/**
 * Suspending adapter for readFileManagerTextFile; the path is passed through without checks, and
 * errors stay inside AppResult.
 */
internal class AndroidNativeNavigationAppFileManagerReadTextFile(
    private val receiver: CommonAppActionSource,
) : suspend (String) -> AppResult<FileManagerTextFile> {

    override suspend fun invoke(path: String): AppResult<FileManagerTextFile> =
        receiver.readFileManagerTextFile(path)

}
