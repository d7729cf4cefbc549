package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult

/**
 * Forwards path then text to saveFileManagerTextFile; swapping the two Strings would still
 * compile, so order matters.
 */
internal class AndroidNativeNavigationAppFileManagerSaveTextFile(
    private val receiver: CommonAppActionSource,
) : suspend (String, String) -> AppResult<Unit> {

    override suspend fun invoke(path: String, text: String): AppResult<Unit> =
        receiver.saveFileManagerTextFile(path, text)

}
