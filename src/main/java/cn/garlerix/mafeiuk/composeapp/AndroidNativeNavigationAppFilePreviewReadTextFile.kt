package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerTextFile

/**
 * Text file read adapter bound to its own receiver; behaves like the controller's
 * readFileManagerTextFile adapter.
 */
internal class AndroidNativeNavigationAppFilePreviewReadTextFile(
    private val receiver: CommonAppActionSource,
) : suspend (String) -> AppResult<FileManagerTextFile> {

    override suspend fun invoke(path: String): AppResult<FileManagerTextFile> =
        receiver.readFileManagerTextFile(path)

}
