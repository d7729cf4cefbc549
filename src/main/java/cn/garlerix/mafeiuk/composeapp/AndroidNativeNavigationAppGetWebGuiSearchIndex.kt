package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.search.WebGuiSearchEntry

/**
 * Suspend function value that fetches the web GUI search index; success or failure arrives inside
 * the AppResult.
 */
private class AndroidNativeNavigationAppGetWebGuiSearchIndex(
    private val actions: CommonAppActionSource,
) : suspend () -> AppResult<List<WebGuiSearchEntry>> {
    override suspend fun invoke(): AppResult<List<WebGuiSearchEntry>> =
        actions.getWebGuiSearchIndex()
}
