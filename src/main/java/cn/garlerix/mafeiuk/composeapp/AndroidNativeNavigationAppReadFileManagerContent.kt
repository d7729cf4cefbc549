package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerFileContent

/**
 * Forwards the entry and byte offset to readFileManagerContent; the offset is passed through as
 * given, with no range check here.
 */
internal class AndroidNativeNavigationAppReadFileManagerContent(
    private val receiver: CommonAppActionSource,
) : suspend (FileManagerEntry, Long) -> AppResult<FileManagerFileContent> {

    override suspend fun invoke(entry: FileManagerEntry, offsetBytes: Long): AppResult<FileManagerFileContent> =
        receiver.readFileManagerContent(entry, offsetBytes)

}
